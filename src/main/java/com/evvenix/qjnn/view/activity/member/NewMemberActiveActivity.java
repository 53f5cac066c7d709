/*
 * Screen that redeems a card key for membership. A click on the verify button first validates the
 * form (logged in, non-empty key, at least 6 characters). It then checks a local attempt counter
 * kept in mPreference before asking the presenter to activate the key for the current user. The
 * presenter replies through onActiveSuccess or onActiveFailed; both clear the input and hide the
 * progress dialog. On open, the input is pre-filled with whatever CommonUtils.paste returns when
 * that is non-empty.
 */
package com.evvenix.qjnn.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.NewMemberActivePresenter;
import com.evvenix.qjnn.presenter.contract.NewMemberActiveContract;
import com.evvenix.qjnn.utils.CommonUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.FeedbackActivity;

public class NewMemberActiveActivity extends BackActivity<NewMemberActiveContract.Presenter> implements NewMemberActiveContract.View {

    protected String getDefaultTitle() {
        return "订单激活";
    }

    protected int getLayoutRes() {
        return R.layout.activity_member_active;
    }

    protected void initData() {
    }

    protected NewMemberActiveContract.Presenter initInjector() {
        return new NewMemberActivePresenter();
    }


    @BindView(R.id.et_code)
    EditText mCode;
    @BindView(R.id.bt_vertify)
    Button mBtnVertify;
    @BindView(R.id.feedback)
    TextView mFeedback;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewMemberActiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindView() {
        mBtnVertify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation failures show their own toast, so the click just stops here.
                if (!checkForm()) {
                    return;
                }
                String cdkey = mCode.getText().toString();
                if (checkActiveCount()) {
                    showProgressDialog();
                    // getUser() is non-null here because checkForm just rejected a missing user.
                    mPresenter.activeCardV2(cdkey, UserManager.uniqueInstance().getUser().getId());
                } else {
                    HintUtils.showToast(NewMemberActiveActivity.this, "今天激活次数超过限制");
                }

            }
        });
        mFeedback.setOnClickListener(view -> FeedbackActivity.start(NewMemberActiveActivity.this));
        String code = CommonUtils.paste();
        if (!TextUtils.isEmpty(code)) {
            mCode.setText(code);
        }
    }

    /**
     * Allows an attempt while the stored count is at most 10, then saves the count plus one. For
     * example, a stored 10 is allowed and saved as 11, but a stored 11 is refused. The count rises
     * on every allowed attempt whatever the result, and nothing here lowers it.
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
        User user = UserManager.uniqueInstance().getUser();
        if (user == null) {
            HintUtils.showToast(this, "请先登录");
            return false;
        }
        String code = mCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            HintUtils.showToast(this, "请输入卡密");
            return false;
        } else if (code != null && code.length() < 6) {
            HintUtils.showToast(this, "请检查卡密是否正确");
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

    /**
     * A successful activation refreshes the member info so the new membership state is shown.
     */
    @Override
    public void onActiveSuccess() {
        cleanInput();
        updateMemberInfo();
        HintUtils.showToast(this, "激活成功");
        hideProgressDialog();
    }

    @Override
    public void onActiveFailed(String error) {
        cleanInput();
        HintUtils.showToast(this, error);
        hideProgressDialog();
    }

    private void cleanInput() {
        mCode.setText("");
    }


}
