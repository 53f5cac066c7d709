/*
 * Runs the start-up config request and everything that follows from it. checkUpdate first loads
 * the ad ids saved by an earlier success into AppConstant, then requests on a background pool and
 * handles the reply on the main thread. On success, saveConfig writes the reply to the preferences
 * and applyAdIds loads the ids again. The ad SDK is then started if an app id is set, and the
 * version code is compared to decide whether to offer the update. The preferences are the shared
 * state between these steps: saveConfig writes them and applyAdIds reads them.
 */
package com.evvenix.qjnn.help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.AppUpdateBean;
import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.manager.DownloadManager;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.TTAdManagerHolder;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The start-up config and update check. The server's config (AppUpdateBean) is kept in the
 * preferences the app reads (ad type, member switches, costs, the notice the main screen shows, the
 * ad ids) and the ad ids in AppConstant; when it names a newer version, the user is offered its APK.
 */
public class UpdateManager {
    /**
     * The notification id passed to DownloadManager along with the APK download.
     */
    private static final int UPDATE_NOTIFY_ID = 1;

    private Activity mActivity;
    private PreferenceManager mPreference;

    private UpdateManager(Activity activity) {
        mActivity = activity;
        mPreference = new PreferenceManager(activity);
    }

    /** A checker for this screen; it holds the screen only while its request runs. */
    public static UpdateManager getInstance(Activity activity) {
        return new UpdateManager(activity);
    }

    /**
     * Puts the stored ad ids in force, then asks the server for the config. With showMsg the user
     * also hears that the app is up to date, or that the check failed.
     */
    public void checkUpdate(final boolean showMsg) {
        // Loading the ids before the request means a slow or failed check still leaves the ids
        // from the last successful one in force.
        applyAdIds();
        // The request is subscribed on AsyncTask's pool, unsubscribed on the io scheduler and
        // observed on the main thread, because the reply shows toasts and dialogs.
        RestClientFactory.createApi().getAppConfig()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AppUpdateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AppUpdateBean config) {
                        // The order matters. saveConfig writes the new ids, applyAdIds copies them
                        // into AppConstant, and only then is TTAPPID checked and the SDK started
                        // with it.
                        saveConfig(config);
                        applyAdIds();
                        if (!StringUtils.isEmpty(AppConstant.TTAPPID)) {
                            TTAdManagerHolder.init(mActivity.getApplicationContext());
                        }
                        // An update is offered only when the server's version is higher than the
                        // installed version code and an APK link is given. For example, server 12
                        // against installed 11 shows the dialog. Equal versions, or an empty link,
                        // fall through to the up-to-date toast, which appears only with showMsg.
                        if (config.getAppVersion() > getVersionCode() && !StringUtils.isEmpty(config.getApkUrl())) {
                            showUpdateDialog(config);
                        } else if (showMsg) {
                            HintUtils.showToast(mActivity, "已是最新版本");
                        }
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        if (showMsg) {
                            HintUtils.showToast(mActivity, "检查更新失败：" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Copies every config field into the preferences, overwriting the previous values on each
     * success. The notice is the exception: it is replaced only when the server's notice version
     * is higher.
     */
    private void saveConfig(AppUpdateBean config) {
        mPreference.putInt(PreferenceManager.PREF_AD_TYPE, config.getAdType());
        mPreference.putInt(PreferenceManager.PREF_MEMBER_SWITCH, config.getMemberSwitch());
        mPreference.putBoolean(PreferenceManager.PREF_SHOW_PAY, config.isShowPay());
        mPreference.putInt(PreferenceManager.PREF_SHOW_SELF_AD, config.getShowSelfAd());
        mPreference.putInt(PreferenceManager.PREF_MEMBER_PAY_TYPE, config.getMemberPayType());
        // The screens that charge read the costs as longs.
        mPreference.putLong(PreferenceManager.PREF_AUDIO_PLAY_COST, config.getAudioPlayCost());
        mPreference.putLong(PreferenceManager.PREF_PP_CARTOON_COST, config.getPpCartoonCost());
        // A new notice is shown again by the main screen until the user has read it.
        if (config.getNoticeVersion() > mPreference.getInt(PreferenceManager.PREF_NOTICE_VERSION, 0)) {
            // For example, with stored version 3 and server version 4, the version and text are
            // replaced and the read flag is set to false, so the main screen shows the notice. A
            // server version of 3 leaves all three values as they are.
            mPreference.putInt(PreferenceManager.PREF_NOTICE_VERSION, config.getNoticeVersion());
            mPreference.putString(PreferenceManager.PREF_NOTICE_CONTENT, config.getNotice());
            mPreference.putBoolean(PreferenceManager.PREF_MAIN_NOTICE, false);
        }
        // These are written on every success, so an id changed on the server replaces the stored
        // one.
        mPreference.putString(PreferenceManager.PREF_AD_APP_ID, config.getAppID());
        mPreference.putString(PreferenceManager.PREF_AD_TT_APP_ID, config.getTtAppId());
        mPreference.putString(PreferenceManager.PREF_AD_TT_NATIVE_ID, config.getTtNativeExpressPosID());
        mPreference.putString(PreferenceManager.PREF_AD_TT_Interteristal_ID, config.getTtInterteristalPosID());
        mPreference.putString(PreferenceManager.PREF_AD_TT_Interteristal_ID1, config.getTtInterteristalPosID1());
        mPreference.putString(PreferenceManager.PREF_AD_TT_Interteristal_ID2, config.getTtInterteristalPosID2());
        mPreference.putString(PreferenceManager.PREF_AD_TT_BANNER_ID1, config.getTtBannerPosID1());
        mPreference.putString(PreferenceManager.PREF_AD_TT_REWARD_VIDEO_ID, config.getTtRewardVideoId());
    }

    /**
     * Copies the stored ids into the static fields that the ad code reads. A missing key gives the
     * empty default passed here.
     */
    private void applyAdIds() {
        AppConstant.APPID = mPreference.getString(PreferenceManager.PREF_AD_APP_ID, "");
        AppConstant.TTAPPID = mPreference.getString(PreferenceManager.PREF_AD_TT_APP_ID, "");
        AppConstant.TTNativeExpressPosID = mPreference.getString(PreferenceManager.PREF_AD_TT_NATIVE_ID, "");
        AppConstant.TTInterteristalPosID = mPreference.getString(PreferenceManager.PREF_AD_TT_Interteristal_ID, "");
        AppConstant.TTInterteristalPosID1 = mPreference.getString(PreferenceManager.PREF_AD_TT_Interteristal_ID1, "");
        AppConstant.TTInterteristalPosID2 = mPreference.getString(PreferenceManager.PREF_AD_TT_Interteristal_ID2, "");
        AppConstant.TTBannerPosID1 = mPreference.getString(PreferenceManager.PREF_AD_TT_BANNER_ID1, "");
        AppConstant.TTRewardVideoId = mPreference.getString(PreferenceManager.PREF_AD_TT_REWARD_VIDEO_ID, "");
    }

    /**
     * Returns the installed version code, or 0 if the package cannot be found. A return of 0 makes
     * any positive server version count as newer.
     */
    private int getVersionCode() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Offers the new version; a forced update cannot be put off. */
    private void showUpdateDialog(final AppUpdateBean config) {
        // The reply can arrive after the screen has started closing. In that case no dialog is
        // shown on the finishing activity.
        if (mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage(StringUtils.formatHtml(config.getUpdateDesc()))
                .setCancelable(!config.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // The APK link, the app name and UPDATE_NOTIFY_ID are handed to
                    // DownloadManager.
                    HintUtils.showToast(mActivity, "正在下载新版本");
                    DownloadManager.uniqueInstance().downLoadFile(mActivity, config.getApkUrl(),
                            mActivity.getString(R.string.app_name), UPDATE_NOTIFY_ID);
                });
        // A forced update gets no negative button and cannot be cancelled, which leaves only the
        // update button.
        if (!config.isForce()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
