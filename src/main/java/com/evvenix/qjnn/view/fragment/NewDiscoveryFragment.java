/*
 * Discovery tab with four entry rows, each opening its own screen when tapped. The fragment is
 * itself the click listener for all four rows and routes each tap by view id; it has no presenter.
 * The reward row is hidden when no ad type is stored, and the lottery row opens only for a
 * logged-in user.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.puzzle.PuzzleChooseActivity;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.LotteryActivity;
import com.evvenix.qjnn.view.activity.RecommendActivity;
import com.evvenix.qjnn.view.activity.RewardVideoActivity;

public class NewDiscoveryFragment extends MBaseFragment implements View.OnClickListener {

    public static final String TAG = "NewDiscoveryFragment";

    @BindView(R.id.ll_recommend)
    RelativeLayout llRecommend;
    @BindView(R.id.ll_reward)
    RelativeLayout llReward;
    @BindView(R.id.ll_puzzle)
    RelativeLayout llPuzzle;
    @BindView(R.id.ll_lottery)
    RelativeLayout llLottery;

    public static NewDiscoveryFragment newInstance() {
        return new NewDiscoveryFragment();
    }


    @Override
    protected void bindView() {
        llRecommend.setOnClickListener(this);
        llReward.setOnClickListener(this);
        llPuzzle.setOnClickListener(this);
        llLottery.setOnClickListener(this);
        //未配置广告类型时隐藏激励视频入口
        if (mPreference.getInt(PreferenceManager.PREF_AD_TYPE, -1) == -1) {
            llReward.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recommend:
                RecommendActivity.start(getActivity());
                break;
            case R.id.ll_reward:
                RewardVideoActivity.start(getActivity());
                break;
            case R.id.ll_puzzle:
                PuzzleChooseActivity.start(getActivity());
                break;
            case R.id.ll_lottery:
                // Login is checked on each tap, so logging in later makes the row work without
                // rebuilding the view; otherwise only a toast is shown.
                if (UserManager.uniqueInstance().isLogin()) {
                    LotteryActivity.start(getActivity());
                } else {
                    HintUtils.showToast(getActivity(), "请先登录");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_home_discovery;
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

}
