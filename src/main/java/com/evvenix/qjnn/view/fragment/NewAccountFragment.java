/*
 * Renders the account tab from the state held by the UserManager singleton: nickname, points,
 * membership expiry, and a login or logout action. It also wires a set of menu rows that open
 * other screens. initData attaches the click listeners, then renders once with updateOperate and
 * updateUserInfo. onResume renders again, so any login or logout done in another activity shows
 * when the user returns. When the tab becomes visible, updateMemberInfo fetches fresh member data;
 * on success it stores the user back into UserManager and renders again. Logging out clears
 * UserManager first and only then refreshes both parts of the view.
 */
package com.evvenix.qjnn.view.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.AboutActivity;
import com.evvenix.qjnn.view.activity.CheckInActivity;
import com.evvenix.qjnn.view.activity.DownloadActivity;
import com.evvenix.qjnn.view.activity.FeedbackActivity;
import com.evvenix.qjnn.view.activity.LockScreenActivity;
import com.evvenix.qjnn.view.activity.ReadHistoryActivity;
import com.evvenix.qjnn.view.activity.ReplaceRuleActivity;
import com.evvenix.qjnn.view.activity.ResetPwdActivity;
import com.evvenix.qjnn.view.activity.SearchBookActivity;
import com.evvenix.qjnn.view.activity.SettingActivity;
import com.evvenix.qjnn.view.activity.member.NewMemberActivity;
import com.evvenix.qjnn.view.activity.user.UserFavActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

// 采用匿名内部类的方式实现请求
public class NewAccountFragment extends MBaseFragment implements View.OnClickListener {
    public static final String TAG = "NewAccountFragment";
    @BindView(R.id.member_center)
    LinearLayout memberCenter;
    @BindView(R.id.check_in)
    LinearLayout checkIn;
    @BindView(R.id.user_fav)
    LinearLayout userFav;
    @BindView(R.id.ll_set_lock)
    LinearLayout setLock;
    @BindView(R.id.ll_feedback)
    LinearLayout feedback;
    @BindView(R.id.ll_reset_pwd)
    LinearLayout resetPwd;

    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.ll_user_fav)
    LinearLayout llUserFav;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_replace_rule)
    LinearLayout llReplaceRule;
    @BindView(R.id.read_history)
    LinearLayout llReadHistory;
    @BindView(R.id.logout)
    TextView mLogout;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.member_info)
    RelativeLayout memberInfo;
    @BindView(R.id.vip)
    ImageView imageView;
    @BindView(R.id.expire_date)
    TextView expireDate;
    @BindView(R.id.point)
    TextView mPoint;
    @BindView(R.id.operate)
    TextView tvOperate;

    private static final int REQUEST_ACTIVITY_SETTINGS = 0;


    /**
     * An empty public constructor is required so Android can recreate the fragment by reflection
     * after a configuration change or process restart.
     */
    public NewAccountFragment() {
    }

    public static NewAccountFragment newInstance() {
        return new NewAccountFragment();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_home_account;
    }


    /**
     * This runs with the views already bound, because every field used here is injected by the
     * matching ViewBinding class.
     */
    @Override
    protected void initData() {
        userFav.setOnClickListener(this);
        setLock.setOnClickListener(this);
        feedback.setOnClickListener(this);
        llUse.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        memberCenter.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        llReplaceRule.setOnClickListener(this);
        llUserFav.setOnClickListener(this);
        llReadHistory.setOnClickListener(this);
        checkIn.setOnClickListener(this);
        resetPwd.setOnClickListener(this);
        // Both refreshes read UserManager directly, so their order does not matter here; each one
        // only touches its own views.
        updateOperate();
        updateUserInfo();

        // The preference defaults to false, so the member center row stays hidden unless that flag
        // has been stored as true.
        boolean isShow = mPreference.getBoolean("PREF_MEMBER_SHOW", false);
        if (isShow) {
            memberCenter.setVisibility(View.VISIBLE);
        } else {
            memberCenter.setVisibility(View.GONE);
        }
    }

    /**
     * This swaps the listener on tvOperate every time it is called, so the button always matches
     * the current isLogin() result. After a logout through this button, the lambda calls
     * updateOperate again, which flips the text to 登录 and installs the login listener.
     */
    private void updateOperate() {
        if (UserManager.uniqueInstance().isLogin()) {
            tvOperate.setText("注销");
            tvOperate.setOnClickListener(view -> {
                UserManager.uniqueInstance().clearUser();
                updateUserInfo();
                updateOperate();
            });
        } else {
            tvOperate.setText("登录");
            tvOperate.setOnClickListener(view -> {
                UserLoginActivity.start(getActivity());
            });
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void bindView() {
        super.bindView();
    }

    /**
     * 设置用户信息
     */
    public void updateUserInfo() {
        // This branch tests getUser() for null, while updateOperate tests isLogin(); each view
        // follows its own check.
        if (UserManager.uniqueInstance().getUser() == null) {
            mLogout.setVisibility(View.GONE);
            mUserName.setText("未登录");
            mPoint.setVisibility(View.GONE);
            mUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserLoginActivity.start(getActivity());
                }
            });
            memberInfo.setVisibility(View.GONE);
        } else {
            mLogout.setVisibility(View.VISIBLE);
            showMemberInfo();
            mPoint.setVisibility(View.VISIBLE);
            // The listener set in the logged-out branch would otherwise stay attached, so it is
            // removed here to stop a logged-in tap from opening the login screen.
            mUserName.setOnClickListener(null);
        }
    }

    /**
     * Precondition: UserManager must hold a non-null user, since getUser() is dereferenced three
     * times without a check; updateUserInfo only calls this in its non-null branch.
     */
    public void showMemberInfo() {
        mUserName.setText(UserManager.uniqueInstance().getUser().getNickname());
        // The date is formatted with the pattern yyyy-MM-dd even for non-members, but it is only
        // shown when isMember() is true.
        String dateStr = StringUtils.getFormatTime("yyyy-MM-dd", UserManager.uniqueInstance().getUser().getExpire_date());
        mPoint.setText("积分：" + UserManager.uniqueInstance().getUser().getPoint());
        if (UserManager.uniqueInstance().isMember()) {
            memberInfo.setVisibility(View.VISIBLE);
            expireDate.setText("将于" + dateStr + "到期");
        } else {
            memberInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_search:
                //书籍搜索
                SearchBookActivity.startByKey(getActivity(), "");
                break;

            case R.id.check_in:
                // Check-in is gated on login; without it the user gets a toast and no activity
                // starts.
                if (UserManager.uniqueInstance().isLogin()) {
                    CheckInActivity.start(getActivity());
                } else {
                    HintUtils.showToast(getActivity(), "请先登录");
                }
                break;
            case R.id.ll_set_lock:
                LockScreenActivity.start(getActivity(), "0");
                break;
            case R.id.ll_feedback:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.ll_reset_pwd:
                ResetPwdActivity.start(getActivity());
                break;

            case R.id.ll_use:
                SettingActivity.startThis(getActivity());
                break;
            case R.id.user_fav:
            case R.id.ll_user_fav:
                UserFavActivity.start(getActivity());
                break;

            case R.id.ll_about:
                AboutActivity.startThis(getActivity());
                break;
            case R.id.ll_download:
                DownloadActivity.startThis(getActivity());
                break;
            case R.id.ll_replace_rule:
                ReplaceRuleActivity.startThis(getActivity(), null);
                break;
            case R.id.read_history:
                ReadHistoryActivity.start(getActivity(), "阅读历史");
                break;
            case R.id.logout:
                // The user is cleared before both refreshes, because they read UserManager to
                // decide what to show; reversing the order would render the old user again.
                UserManager.uniqueInstance().clearUser();
                updateOperate();
                updateUserInfo();
                break;
            case R.id.member_center:
                NewMemberActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Re-rendering here picks up changes to UserManager made while another activity was in front,
     * such as a login finished in UserLoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateOperate();
        updateUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A refresh is requested only when the tab becomes visible and a user is stored; with no user
     * there is no id to query, so nothing is fetched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (UserManager.uniqueInstance().getUser() != null) {
                updateMemberInfo(UserManager.uniqueInstance().getUser().getId());
            }
        }
    }

    /**
     * The request runs on AsyncTask's shared thread pool and its result is delivered on the main
     * thread, which is what lets onSuccess update views directly. The subscription's Disposable is
     * not kept, so the callback can still arrive after the user leaves this tab.
     */
    public void updateMemberInfo(long userId) {
        RestClientFactory.createApi().getMemberInfo(userId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        // A null response leaves the stored user and the displayed info unchanged.
                        if (user != null) {
                            UserManager.uniqueInstance().setUser(user);
                            updateUserInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }

    /**
     * This screen has no presenter; all its data comes straight from UserManager and the REST call
     * above.
     */
    @Override
    protected IPresenter initInjector() {
        return null;
    }
}
