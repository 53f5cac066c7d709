/*
 * Screen that takes an email address and asks its presenter to reset the password. A click
 * validates the whitespace-stripped address, spends one unit of a counter kept in mPreference,
 * shows a progress dialog and calls reset. The presenter answers through onResetSuccess or
 * onResetFailed; each clears the field, shows a toast and hides the dialog.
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
import com.evvenix.qjnn.presenter.ResetPwdPresenter;
import com.evvenix.qjnn.presenter.contract.ResetPwdContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;

public class ResetPwdActivity extends BackActivity<ResetPwdContract.Presenter> implements ResetPwdContract.View {
    @BindView(R.id.et_email)
    EditText mEmail;

    @BindView(R.id.bt_reset)
    Button mBtnReset;

    @Override
    protected String getDefaultTitle() {
        return "重置密码";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected ResetPwdContract.Presenter initInjector() {
        return new ResetPwdPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindView() {
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first, so a malformed address never uses up a count.
                if (checkForm()) {
                    // Sent stripped of whitespace, as checkForm validated it.
                    String email = mEmail.getText().toString().replaceAll("\\s*", "");
                    if (checkActiveCount()) {
                        showProgressDialog();
                        mPresenter.reset(email);
                    } else {
                        HintUtils.showToast(ResetPwdActivity.this, "今天激活次数超过限制");
                    }
                }
            }
        });
    }

    /**
     * Reads the stored counter (0 if absent) and refuses once it exceeds 10, otherwise stores
     * count+1. Starting from 0, the values read are 0 through 10 on eleven successful calls, and
     * the twelfth reads 11 and fails. The count is spent before the request runs, whatever its
     * outcome.
     */
    public boolean checkActiveCount() {
        int count = mPreference.getInt("PREF_MEMBER_ACTIVE_COUNT", 0);
        if (count > 10) {
            return false;
        }
        mPreference.putInt("PREF_MEMBER_ACTIVE_COUNT", count + 1);
        return true;
    }

    private boolean checkForm() {
        String email = mEmail.getText().toString().replaceAll("\\s*", "");
        if (TextUtils.isEmpty(email) || !StringUtils.emailFormat(email)) {
            HintUtils.showToast(this, "邮箱格式不正确");
            return false;
        }
        return true;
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
    public void onResetSuccess() {
        cleanInput();
        HintUtils.showToast(this, "重置成功，请到邮箱查看新密码");
        hideProgressDialog();
    }

    @Override
    public void onResetFailed(String msg) {
        // Failure also empties the field, so the address must be typed again.
        cleanInput();
        HintUtils.showToast(this, msg);
        hideProgressDialog();
    }

    private void cleanInput() {
        mEmail.setText("");
    }
}
