/*
 * Lets a logged-in user type an order number and ask whether that order has been paid. The submit
 * handler checks the input and the login state, then shows a progress dialog and passes the user
 * id and order number to the presenter's orderCheck. The presenter answers through onOrderState or
 * onOrderCheckFailed, and both of them hide that dialog. A state of 1 counts as paid and refreshes
 * the member info; any other state is reported as unpaid.
 */
package com.evvenix.qjnn.view.activity.member;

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
import com.evvenix.qjnn.presenter.NewMemberOrderCheckPresenter;
import com.evvenix.qjnn.presenter.contract.NewMemberOrderCheckContract;
import com.evvenix.qjnn.utils.HintUtils;

public class NewMemberOrderCheckActivity extends BackActivity<NewMemberOrderCheckContract.Presenter> implements NewMemberOrderCheckContract.View {


    /**
     * Assigned by NewMemberOrderCheckActivity_ViewBinding from the view with id order_num, so it
     * is non-null only after binding.
     */
    @BindView(R.id.order_num)
    EditText mEtContent;

    @BindView(R.id.submit)
    Button mBtnSumbit;

    @Override
    protected NewMemberOrderCheckContract.Presenter initInjector() {
        return new NewMemberOrderCheckPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewMemberOrderCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getDefaultTitle() {
        return "订单查询";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_order_check;
    }

    @Override
    protected void bindView() {
        mBtnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String neworderNum = mEtContent.getText().toString().trim();
                // The order number is trimmed first, and anything shorter than 32 characters is
                // rejected before any request is made; for example, a 31-character entry only
                // shows a toast.
                if (TextUtils.isEmpty(neworderNum) || neworderNum.length() < 32) {
                    HintUtils.showToast(NewMemberOrderCheckActivity.this, "请检查单号");
                    return;
                }
                if (!UserManager.uniqueInstance().isLogin()) {
                    HintUtils.showToast(NewMemberOrderCheckActivity.this, "请先登录");
                    return;
                }
                // When the manager reports a login but holds no user object, the id falls back to
                // 0, and the click then does nothing: no toast, no dialog, no request.
                long userId = UserManager.uniqueInstance().getUser() == null ? 0 : UserManager.uniqueInstance().getUser().getId();
                if (userId > 0){
                    // The progress dialog opened here is closed by whichever presenter callback
                    // arrives.
                    showProgressDialog();
                    mPresenter.orderCheck(userId, neworderNum);
                }

            }
        });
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
    public void onOrderState(int state) {
        hideProgressDialog();
        // Only the exact value 1 means paid; 0 or any other number takes the not-paid branch.
        if ( state == 1){
            HintUtils.showToast(this, "恭喜您支付成功，会员/积分已激活！");
            // update user info
            updateMemberInfo();
        } else {
            HintUtils.showToast(this, "抱歉，该订单尚未支付");
        }

    }

    @Override
    public void onOrderCheckFailed() {
        hideProgressDialog();
        // A failed query clears the input so the user types the number again.
        mEtContent.setText("");
        HintUtils.showToast(this, "查询失败，请检查订单号后重试");
    }
}
