/*
 * Runs one rewarded-video cycle per visit. firstRequest checks both ad ids, loads the ad through
 * TTAdManagerHolder and shows it once the SDK reports it cached. RewardListener records the start
 * time when the ad shows, and the reward flag and end time when the reward is verified. On close,
 * only a verified reward calls mPresenter.verify with those two times. The presenter answers
 * through onVerifySuccess or onVerifyFailed, which update the status text. The ad and the three
 * timing fields are shared between the load listener, RewardListener and these callbacks.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.TTAdManagerHolder;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.RewardVideoPresenter;
import com.evvenix.qjnn.presenter.contract.RewardVideoContract;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;

/**
 * Earns points by watching a rewarded video: the video of the configured slot
 * (AppConstant.TTRewardVideoId) is loaded and played through the Pangle SDK, and a view watched to
 * its reward is sent to the server (from its start to its reward) to be booked as points. Needs a
 * logged-in user.
 */
public class RewardVideoActivity extends BackActivity<RewardVideoContract.Presenter> implements RewardVideoContract.View {

    private TextView tvStatus;
    /**
     * Set when the ad has loaded and null until then, which onRewardVideoCached checks before
     * showing it.
     */
    private TTRewardVideoAd mRewardVideoAd;
    /**
     * Start and reward times in milliseconds since the epoch, both passed to verify; while
     * mRewarded is false, closing the ad gives no reward.
     */
    private long mStartTime;
    private long mEndTime;
    private boolean mRewarded;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RewardVideoActivity.class));
    }

    @Override
    protected RewardVideoContract.Presenter initInjector() {
        return new RewardVideoPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reward_video;
    }

    @Override
    protected String getDefaultTitle() {
        return "看视频赚积分";
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
        // A guest is sent to the login screen and this screen is finished; onVerifySuccess later
        // reads the logged-in user's points.
        if (!UserManager.uniqueInstance().isLogin()) {
            toast("请先登录");
            UserLoginActivity.start(this);
            finish();
        }
    }

    @Override
    protected void initData() {
        tvStatus = findViewById(R.id.tv_status);
    }

    @Override
    protected void firstRequest() {
        // With either id blank no ad can be requested, so only a notice is shown and nothing is
        // loaded.
        if (StringUtils.isEmpty(AppConstant.TTAPPID) || StringUtils.isEmpty(AppConstant.TTRewardVideoId)) {
            tvStatus.setText("暂无可观看的视频");
            return;
        }
        tvStatus.setText("正在加载视频…");
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConstant.TTRewardVideoId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's message is shown as is, and the ad fields stay unset.
                tvStatus.setText("视频加载失败：" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mRewardVideoAd = ad;
                // Attached here, before onRewardVideoCached shows the ad, so the play events of
                // this ad reach RewardListener.
                ad.setRewardAdInteractionListener(new RewardListener());
            }

            @Override
            public void onRewardVideoCached() {
                // Shown only once caching is done, and never once the activity is finishing, for
                // example after the login redirect has called finish.
                if (mRewardVideoAd != null && !isFinishing()) {
                    mRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this);
                }
            }
        });
    }

    private class RewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
        @Override
        public void onAdShow() {
            // The start of the watched interval later sent to verify.
            mStartTime = System.currentTimeMillis();
            tvStatus.setText("正在播放视频…");
        }

        @Override
        public void onAdVideoBarClick() {
        }

        @Override
        public void onAdClose() {
            // Closing decides the outcome: an ad shown at time t and verified 30 s later sends
            // verify(t, t + 30000); an unverified close only updates the text.
            if (mRewarded) {
                tvStatus.setText("正在领取奖励…");
                mPresenter.verify(mStartTime, mEndTime);
            } else {
                tvStatus.setText("视频未看完，没有奖励");
            }
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            tvStatus.setText("视频播放失败");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            // The SDK's verdict, not video completion, sets the flag; a false verdict still stamps
            // mEndTime but leads to no verify call.
            mRewarded = rewardVerify;
            mEndTime = System.currentTimeMillis();
        }

        @Override
        public void onSkippedVideo() {
        }
    }

    @Override
    public void onVerifySuccess() {
        // Watched ads count towards showing the member entry (NewMainActivity.showMemberEntry).
        mPreference.putInt(PreferenceManager.PREF_FREE_AD_COUNT, mPreference.getInt(PreferenceManager.PREF_FREE_AD_COUNT, 0) + 1);
        // The total comes from UserManager's current user, not from anything passed to this
        // callback.
        tvStatus.setText("奖励已到账，当前积分：" + UserManager.uniqueInstance().getUser().getPoint());
    }

    @Override
    public void onVerifyFailed(String msg) {
        tvStatus.setText("领取奖励失败：" + msg);
    }
}
