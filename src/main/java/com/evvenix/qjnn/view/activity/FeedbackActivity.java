/*
 * Lets a user type feedback and submit it through a presenter, with toasts for empty input,
 * success and failure. initInjector supplies the presenter used as mPresenter. bindView attaches
 * the submit listener, which reads the text field, picks a user ID and hands both to the
 * presenter. Outcomes arrive through onFeedbackSuccess and onFeedbackFail.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.FeedBackPresenter;
import com.evvenix.qjnn.presenter.contract.FeedbackContract;
import com.evvenix.qjnn.utils.HintUtils;

public class FeedbackActivity extends BackActivity<FeedbackContract.Presenter> implements FeedbackContract.View{


    @BindView(R.id.content)
    EditText mEtContent;

    @BindView(R.id.submit)
    Button mBtnSumbit;

    @Override
    protected FeedbackContract.Presenter initInjector() {
        return new FeedBackPresenter();
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
    }

    @Override
    protected void initData() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindView() {

        mBtnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                // Empty text stops here with a toast and no request; text made only of spaces is
                // not empty and still goes through.
                if (TextUtils.isEmpty(content)) {
                    HintUtils.showToast(FeedbackActivity.this, "请输入反馈内容");
                    return;
                }
                // With nobody logged in, the feedback is still submitted, under ID 0.
                long id = UserManager.uniqueInstance().getUser() == null ? 0 :  UserManager.uniqueInstance().getUser().getId();
                mPresenter.feedback(id, content);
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
    public void onFeedbackSuccess() {
        // Clearing the field after success leaves the form empty for a new entry.
        mEtContent.setText("");
        HintUtils.showToast(FeedbackActivity.this, "提交成功");
    }

    @Override
    public void onFeedbackFail() {
        HintUtils.showToast(FeedbackActivity.this, "提交失败，请重试");
    }

    @Override
    protected String getDefaultTitle() {
        return "意见反馈";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }


}
