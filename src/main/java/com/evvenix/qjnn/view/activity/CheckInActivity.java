/*
 * Runs a daily check-in screen for the current user. initData asks the presenter for check-in
 * info, and the sign button and four reward buttons send the matching request. Each request needs
 * a logged-in user with a non-null id, and it shows the progress bar before the call. Every
 * presenter callback hides the bar again. They fill in the two counters or show the server message
 * in a toast. After a successful sign, the sign button stops taking clicks.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.CheckInBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.CheckInPresenter;
import com.evvenix.qjnn.presenter.contract.CheckInContract;
import com.evvenix.qjnn.utils.HintUtils;

public class CheckInActivity extends BackActivity<CheckInContract.Presenter> implements CheckInContract.View {

    @BindView(R.id.sign_count)
    TextView mTvSignCount;
    @BindView(R.id.continuous_sign_count)
    TextView mTvContinuousSignCount;
    @BindView(R.id.sign)
    Button mBtnSign;
    @BindView(R.id.reward1)
    Button mBtnReward1;
    @BindView(R.id.reward2)
    Button mBtnReward2;
    @BindView(R.id.reward3)
    Button mBtnReward3;
    @BindView(R.id.reward4)
    Button mBtnReward4;

    @Override
    protected CheckInContract.Presenter initInjector() {
        return new CheckInPresenter();
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
    }

    @Override
    protected void initData() {
        User user = UserManager.uniqueInstance().getUser();
        // With no user or no id, nothing is requested and the counters keep their layout text.
        if (user != null && user.getId() != null) {
            showProgressBar();
            mPresenter.getCheckInInfo(user.getId());
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CheckInActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindView() {
        // The four reward handlers differ only in the index they pass, 1 to 4. A click without a
        // logged-in user is ignored.
        mBtnReward1.setOnClickListener(view -> {
            User user = UserManager.uniqueInstance().getUser();
            if (user != null && user.getId() != null) {
                showProgressBar();
                mPresenter.getReward(user.getId(), 1);
            }
        });
        mBtnReward2.setOnClickListener(view -> {
            User user = UserManager.uniqueInstance().getUser();
            if (user != null && user.getId() != null) {
                showProgressBar();
                mPresenter.getReward(user.getId(), 2);
            }
        });
        mBtnReward3.setOnClickListener(view -> {
            User user = UserManager.uniqueInstance().getUser();
            if (user != null && user.getId() != null) {
                showProgressBar();
                mPresenter.getReward(user.getId(), 3);
            }
        });
        mBtnReward4.setOnClickListener(view -> {
            User user = UserManager.uniqueInstance().getUser();
            if (user != null && user.getId() != null) {
                showProgressBar();
                mPresenter.getReward(user.getId(), 4);
            }
        });
        mBtnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = UserManager.uniqueInstance().getUser();
                if (user != null && user.getId() != null) {
                    showProgressBar();
                    mPresenter.doSign(user.getId());
                }
            }
        });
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
    public void onLoadCheckInSuccess(CheckInBean data) {
        // Null data leaves both counters unchanged, but the progress bar is still hidden.
        if (data != null) {
            // The count is joined with the day suffix, so a count of 7 shows as "7天".
            mTvSignCount.setText(data.getSignCount() + "天");
            mTvContinuousSignCount.setText(data.getContinuousSignCount() + "天");
        }
        hideProgressBar();
    }

    @Override
    public void doSignSuccess(String message) {
        HintUtils.showToast(this, message);
        hideProgressBar();
        // Turning off clicks keeps a second sign request from being sent from this screen.
        mBtnSign.setClickable(false);
    }

    @Override
    public void getRewardSuccess(String message) {
        HintUtils.showToast(this, message);
        hideProgressBar();
    }

    /**
     * The same failure callback serves info, sign and reward requests, so the toast cannot say
     * which one failed.
     */
    @Override
    public void onLoadFail() {
        hideProgressBar();
        HintUtils.showToast(this, "加载失败");
    }

    @Override
    protected String getDefaultTitle() {
        // The title is fixed here rather than read from string resources.
        return "签到中心";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_checkin;
    }
}
