/*
 * Decides whether and which interstitial advert to show, and keeps the persisted counters that
 * limit adverts. showInterteristalAd first tries an in-app advert. That advert is taken from JSON
 * lists stored in preferences and filtered by the channel that initSelfAdChannel picks and by the
 * per-advert view quota that showSelfAd keeps. Otherwise the call follows the stored ad-type
 * preference into the bytedance full-screen video path or the QQ check. The frequency rules for
 * interstitials and banners are separate checks that callers run themselves, using per-slot
 * last-show times in AtomicLong fields and per-key counts in preferences. One shared instance
 * comes from uniqueInstance, and the constructor sets up its preference access.
 */
package com.evvenix.qjnn.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.bean.appad.AppAdvert;
import com.evvenix.qjnn.bean.appad.AppAdvertChannel;
import com.evvenix.qjnn.constant.AdTypeEnum;
import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.constant.SelfAdShowEnum;
import com.evvenix.qjnn.constant.SelfAdShowTypeEnum;
import com.evvenix.qjnn.log.RsLogger;
import com.evvenix.qjnn.log.RsLoggerManager;
import com.evvenix.qjnn.utils.EventUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.widget.modialog.PagerDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class AdvertManager {
    private TTNativeExpressAd mTTAd;

    private static AdvertManager mInstance = null;
    private PreferenceManager mPreference;
    private PagerDialog pagerDialog;

    private static String TAG = "AdvertManager";

    private TTAdNative mTTAdNative;

    private RsLogger logger = RsLoggerManager.getLogger();

    /**
     * Double-checked lazy creation: the unsynchronized test skips the lock once the instance
     * exists, and the second test inside the lock keeps two threads that both saw null from each
     * building an instance.
     */
    public static AdvertManager uniqueInstance() {
        if (mInstance == null) {
            synchronized (AdvertManager.class) {
                if (mInstance == null) {
                    mInstance = new AdvertManager();
                }
            }
        }
        return mInstance;
    }

    public AdvertManager() {
        init();
    }

    /**
     * Creates the PreferenceManager on the MApplication instance. Every counter and JSON list
     * below is read through it, so it must exist before any other method runs.
     */
    public void init() {
        mPreference = new PreferenceManager(MApplication.getInstance());
    }

    /**
     * Last interstitial show times in epoch milliseconds, one per slot.
     * updateInterteristalShowTime writes them and checkShowInterteristalAd reads them, and the
     * starting value of 0 lets the first check pass the time gap.
     */
    public AtomicLong showPPCartoonInterteristaADTime = new AtomicLong(0);
    public AtomicLong showVideoInterteristaADTime = new AtomicLong(0);
    public AtomicLong showPostInterteristaADTime = new AtomicLong(0);
    public AtomicLong showPostDateInterteristaADTime = new AtomicLong(0);

    /**
     * Minimum gaps in milliseconds between interstitials: 120000 while a slot's count is below 3,
     * then 180000.
     */
    private long firstRemindDuration = 1000 * 60 * 2;
    private long secondRemindDuration = 1000 * 60 * 3;

    /**
     * Tries the in-app advert first and returns once it is shown. Only otherwise does it go on to
     * the network stored in PREF_AD_TYPE, which defaults to AdTypeEnum.CLOSE.
     */
    public void showInterteristalAd(Activity activity, final int posType) {
        int adType = getSwitchAd(mPreference.getInt(PreferenceManager.PREF_AD_TYPE, AdTypeEnum.CLOSE.getIndex()));

        Integer showSelfAd = mPreference.getInt("PREF_SHOW_SELF_AD", 0);
        if (showSelfAd == SelfAdShowEnum.OPEN.getIndex()) {
            AppAdvert appAdvert = getSelfAd(String.valueOf(SelfAdShowTypeEnum.INTERTERISTAL.getIndex()));
            // showSelfAd increments the stored view count as a side effect. It is evaluated after
            // isMember, so a view is counted only when the ad is shown.
            if (appAdvert != null && !UserManager.uniqueInstance().isMember() && showSelfAd(appAdvert)) {
                showSelfInteristalAd(activity, appAdvert);
                EventUtils.appAdShowEvent(appAdvert.getId(), SelfAdShowTypeEnum.INTERTERISTAL.getText());
                return;
            }
        }

        // The TT path creates a fresh TTAdNative for this activity on each call, and
        // loadInteractionAd and loadBannerAd both use that field. It asks the SDK for permissions
        // before loading.
        if (adType == AdTypeEnum.TT.getIndex() && showTTAd()) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
            loadInteractionAd(activity, posType);
        } else if (adType == AdTypeEnum.QQ.getIndex()) {
            showQQAd();
        }
    }

    /**
     * Picks the code id from posType: 1, 2 and 3 select the three interstitial position ids, and
     * any other value keeps the first one. Returns without loading when TTAPPID is empty.
     */
    private void loadInteractionAd(Activity activity, final int posType) {
        String TTCODEID = AppConstant.TTInterteristalPosID;
        if (posType == 1) {
            TTCODEID = AppConstant.TTInterteristalPosID;
        } else if (posType == 2) {
            TTCODEID = AppConstant.TTInterteristalPosID1;
        } else if (posType == 3) {
            TTCODEID = AppConstant.TTInterteristalPosID2;
        }
        if (TextUtils.isEmpty(AppConstant.TTAPPID)) {
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTCODEID)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // The ad is shown straight from the load callback, so no loaded ad is kept for later. Load
        // errors are ignored and nothing is shown.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                return;
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad != null) {
                    //step4:设置广告互动监听回调
                    bindAdListener(ad, activity);
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    //step4:设置广告互动监听回调
    private void bindAdListener(TTFullScreenVideoAd ad, final Activity activity) {
        // All interaction callbacks are empty. Only the download listener below does work, logging
        // each download state under the DML tag.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });


        //step5:设置下载监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
            }
        });
    }

    /**
     * Wraps the single advert in a list because PagerDialog takes a list. Any exception while
     * building or showing the dialog is logged and swallowed.
     */
    private void showSelfInteristalAd(Activity activity, AppAdvert appAdvert) {
        if (appAdvert != null) {
            try {
                List<AppAdvert> appAdvertList = new ArrayList<>();
                appAdvertList.add(appAdvert);
                pagerDialog = new PagerDialog(activity, appAdvertList);
                pagerDialog.show();
            } catch (Exception e) {
                logger.e("showSelfInteristalAd error:", e.getMessage());
            }
        }
    }

    /**
     * Needs mTTAdNative, which only showInterteristalAd sets. The container is made visible before
     * the request and hidden again on error.
     */
    private void loadBannerAd(final FrameLayout container) {
        if (TextUtils.isEmpty(AppConstant.TTAPPID)) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConstant.TTBannerPosID1)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();

        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // A null ad or a null view returns without touching the container, which stays
                // visible with whatever it held.
                if (ad == null) {
                    return;
                }
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                // Rotates the banner every 30000 ms and replaces any earlier banner in the
                // container.
                ad.setSlideIntervalTime(30 * 1000);
                container.removeAllViews();
                container.addView(bannerView);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }
                });
                bindDownloadListener(ad);
            }
        });
    }

    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }


    /**
     * Allows a banner while the stored count is 10 or less and then bumps the count, so counts 0
     * through 10 give 11 true results. From a count of 11 on, it returns false without writing.
     */
    public boolean checkBannerADShow() {
        int count = mPreference.getInt("PREF_BANNER_AD_SHOW_COUNT", 0);
        logger.d(TAG, "checkBannerADShow count" + count);
        if (count > 10) {
            return false;
        }
        mPreference.putInt("PREF_BANNER_AD_SHOW_COUNT", count + 1);
        return true;
    }

    /**
     * Records a show time for one slot: 1 video, 2 PPCartoon, 3 post, 4 post date; other types are
     * ignored. Callers call this after a show, since checkShowInterteristalAd reads the time but
     * never writes it.
     */
    public void updateInterteristalShowTime(long showTime, int type) {
        if (type == 1) {
            showVideoInterteristaADTime.set(showTime);
        } else if (type == 2) {
            showPPCartoonInterteristaADTime.set(showTime);
        } else if (type == 3) {
            showPostInterteristaADTime.set(showTime);
        } else if (type == 4) {
            showPostDateInterteristaADTime.set(showTime);
        }
    }

    /**
     * Gate for one interstitial slot, keyed by a preference count and an AtomicLong last-show
     * time. Counts above 5 always fail, so a key passes at most six times. The count goes up only
     * when every check passes.
     */
    public boolean checkShowInterteristalAd(String key, AtomicLong showInterteristaADTime) {
        int count = mPreference.getInt(key, 0);
        logger.d(TAG, key + " count" + count);
        if (count > 5) {
            return false;
        }

        long showTime = System.currentTimeMillis();
        ///前3次 两分钟间隔
        if (count < 3) {
            // For example, with the last show at 0 and now at 150000, count 1 passes (150000 ≥
            // 120000) but count 4 fails (150000 < 180000).
            if (showTime - showInterteristaADTime.get() < firstRemindDuration) {
                return false;
            }
        }

        ///对于次数大于3次的 每隔3分钟显示一次
        if (count >= 3) {
            if (showTime - showInterteristaADTime.get() < secondRemindDuration) {
                return false;
            }
        }
        mPreference.putInt(key, count + 1);

        return true;
    }

    /**
     * False for members, and false when TTAPPID is empty or equals AppConstant.DefaultAdAppID.
     */
    public boolean showTTAd() {
        if (UserManager.uniqueInstance().isMember()) {
            return false;
        }

        if (StringUtils.isEmpty(AppConstant.TTAPPID) || AppConstant.DefaultAdAppID.equals(AppConstant.TTAPPID)) {
            return false;
        }

        return true;
    }

    /**
     * Same rule as showTTAd but on AppConstant.APPID. It only returns a flag and loads no ad.
     */
    public boolean showQQAd() {
        if (UserManager.uniqueInstance().isMember()) {
            return false;
        }

        if (StringUtils.isEmpty(AppConstant.APPID) || AppConstant.DefaultAdAppID.equals(AppConstant.APPID)) {
            return false;
        }

        return true;
    }

    /**
     * Flips PREF_LAST_AD_SHOW between 1 and 0. A missing value counts as 1 and becomes 0, and any
     * other stored value is left as it is.
     */
    public void switchShowAd() {
        int lastShowAd = mPreference.getInt("PREF_LAST_AD_SHOW", 1);
        if (lastShowAd == 1) {
            mPreference.putInt("PREF_LAST_AD_SHOW", 0);
        } else if (lastShowAd == 0) {
            mPreference.putInt("PREF_LAST_AD_SHOW", 1);
        }
    }

    /**
     * Returns adType unchanged, so showInterteristalAd uses the stored preference as it is.
     */
    public int getSwitchAd(int adType) {
        return adType;
    }

    /**
     * selfAdChannelPos is the next index into the channel list, loaded from and saved to
     * PREF_SELF_AD_CHANNEL_POS. selfAdChannel is the chosen channel id; 0 means none is chosen,
     * and then getSelfAd returns null.
     */
    private Integer selfAdChannelPos = 0;
    private int selfAdChannel = 0;

    /**
     * Round-robin channel pick. Distinct channel ids from the stored JSON list are gathered
     * through a HashSet, so their order follows set iteration, not the JSON. The stored position
     * wraps to 0 when it reaches the set size, and the position after the pick is saved. For
     * example, with three ids and a stored position of 3, index 0 is taken and 1 is saved. An
     * empty list makes get(0) throw, which is caught and logged and leaves selfAdChannel as it
     * was.
     */
    public void initSelfAdChannel() {
        String json = mPreference.getString("PREF_SELF_AD_CHANNEL", "");
        selfAdChannelPos = mPreference.getInt("PREF_SELF_AD_CHANNEL_POS", 0);
        if (!StringUtils.isEmpty(json)) {
            try {
                List<AppAdvertChannel> advertChannelList = JSON.parseArray(json, AppAdvertChannel.class);
                Set<Integer> channelSet = new HashSet<>();
                for (AppAdvertChannel appAdvertChannel : advertChannelList) {
                    channelSet.add(appAdvertChannel.getId());
                }
                List<Integer> channelList = new ArrayList<>();
                channelList.addAll(channelSet);
                synchronized (selfAdChannelPos) {
                    if (selfAdChannelPos >= channelSet.size()) {
                        selfAdChannelPos = 0;
                    }
                    selfAdChannel = channelList.get(selfAdChannelPos);
                    selfAdChannelPos = selfAdChannelPos + 1;
                }
                mPreference.putInt("PREF_SELF_AD_CHANNEL_POS", selfAdChannelPos);
            } catch (Exception e) {
                logger.e("initSelfAdChannel error:", e.getMessage());
            }
        }
    }

    /**
     * Returns the first stored advert whose type string equals showType and whose channel id
     * equals the selected channel. Parse errors are logged and give null.
     */
    public AppAdvert getSelfAd(String showType) {
        if (selfAdChannel == 0) {
            return null;
        }
        String json = mPreference.getString("PREF_SELF_AD_LIST", "");
        if (!StringUtils.isEmpty(json)) {
            try {
                List<AppAdvert> appAdvertList = JSON.parseArray(json, AppAdvert.class);
                if (appAdvertList != null && appAdvertList.size() > 0) {
                    for (AppAdvert advert : appAdvertList) {
                        if (advert != null && advert.getType().equals(showType)) {
                            if (selfAdChannel == advert.getChannelId()) {
                                return advert;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                logger.e("getSelfAd error:", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Checks and spends one view of the advert's quota in PREF_SELF_AD_MAP, keyed by advert id.
     * For example, with a show count of 2 and a stored count of 1, it stores 2 and returns true;
     * the next call sees 2 ≥ 2 and returns false. Adverts with an id or show count of 0 or less
     * always get false.
     */
    public boolean showSelfAd(AppAdvert appAdvert) {
        if (appAdvert != null && appAdvert.getId() > 0 && appAdvert.getShowCount() > 0) {
            String json = mPreference.getString("PREF_SELF_AD_MAP", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    Map<Integer, Integer> adMap = JSON.parseObject(json, Map.class);
                    if (adMap != null) {
                        int count = 0;
                        if (adMap.get(appAdvert.getId()) != null) {
                            count = adMap.get(appAdvert.getId());
                        } else {
                            count = 0;
                        }
                        if (count >= appAdvert.getShowCount()) {
                            return false;
                        }
                        adMap.put(appAdvert.getId(), count + 1);
                        String content = JSON.toJSONString(adMap);
                        mPreference.putString("PREF_SELF_AD_MAP", content);
                    } else {
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    logger.e("showSelfAd error:", e.getMessage());
                }
            } else {
                // When no map is stored yet, it only writes an empty one and returns false. The
                // first call for any advert therefore shows nothing, and later calls count from 0.
                mPreference.putString("PREF_SELF_AD_MAP", JSON.toJSONString(new HashMap<Integer, Integer>()));
            }
        }
        return false;
    }

    /**
     * Sets every stored count back to 0 while keeping the advert ids, so each advert's full quota
     * is available again. With no stored map, it writes an empty one.
     */
    public void resetSelfAdMap() {
        String json = mPreference.getString("PREF_SELF_AD_MAP", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Map<Integer, Integer> adMap = JSON.parseObject(json, Map.class);
                if (adMap != null) {
                    for (Integer id : adMap.keySet()) {
                        adMap.put(id, 0);
                    }
                    String content = JSON.toJSONString(adMap);
                    mPreference.putString("PREF_SELF_AD_MAP", content);
                }
            } catch (Exception e) {
                logger.e("showSelfAd error:", e.getMessage());
            }
        } else {
            mPreference.putString("PREF_SELF_AD_MAP", JSON.toJSONString(new HashMap<Integer, Integer>()));
        }
    }

    /**
     * Same check as showTTAd, without the membership test.
     */
    public boolean showPublicAd() {
        if (StringUtils.isEmpty(AppConstant.TTAPPID) || AppConstant.DefaultAdAppID.equals(AppConstant.TTAPPID)) {
            return false;
        }
        return true;
    }
}
