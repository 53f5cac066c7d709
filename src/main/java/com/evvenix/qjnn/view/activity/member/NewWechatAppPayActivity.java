/*
 * Runs one in-app WeChat membership payment: it asks the presenter for a prepay order, hands the
 * returned signing data to the WeChat SDK, then polls the order's state for up to five minutes.
 * The presenter answers through the View callbacks, which share the mCheckState and mExpired flags
 * with the countdown timer. onBackClick reads tradeNo and mExpired to decide whether leaving needs
 * a confirmation dialog. The member type arrives as a parcelable extra that start puts in the
 * intent.
 */
package com.evvenix.qjnn.view.activity.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.model.WechatPrePayResult;
import com.evvenix.qjnn.presenter.NewMemberAppPayPresenter;
import com.evvenix.qjnn.presenter.contract.NewMemberAppPayContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.FeedbackActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class NewWechatAppPayActivity extends BackActivity<NewMemberAppPayContract.Presenter> implements NewMemberAppPayContract.View {
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.tvPrice)
    TextView tvPrive;
    @BindView(R.id.trade_Id)
    TextView tvTradeId;
    @BindView(R.id.mask)
    TextView tvMask;
    @BindView(R.id.ll_feedback)
    FrameLayout flFeedback;


    private MemberTypeBean memberType;
    private CountDownTimer timer;
    private String tradeNo;
    /**
     * True while a state check awaits its answer or after polling has ended, so each tick sends at
     * most one request.
     */
    private boolean mCheckState = false;
    /**
     * Set on success, timeout or a failed SDK send; back then leaves without asking.
     */
    private boolean mExpired = false;

    private IWXAPI api;

    @Override
    protected NewMemberAppPayContract.Presenter initInjector() {
        return new NewMemberAppPayPresenter();
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
        // The key must match the one start writes; without the extra the activity finishes.
        memberType = getIntent().getParcelableExtra("reader.intent.extra.EXTRA_IS_STREAM");
        if (memberType == null) {
            finish();
        }
    }

    public static void start(Context context, MemberTypeBean memberType) {
        Intent intent = new Intent(context, NewWechatAppPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("reader.intent.extra.EXTRA_IS_STREAM", memberType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindView() {
        tvPrive.setText("需付款" + memberType.getPrice() + "（元）");

        flFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start(NewWechatAppPayActivity.this);
            }
        });
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
    }

    @Override
    protected void firstRequest() {
        User user = UserManager.uniqueInstance().getUser();
        if (user == null) {
            HintUtils.showToast(this, "请先登录");
            finish();
            return;
        }
        showProgressDialog();
        PayBean bean = new PayBean();
        bean.setEmail(user.getEmail());
        bean.setUserId(user.getId());
        bean.setMemberId(memberType.getId());
        bean.setMoney(memberType.getPrice());
        bean.setNickName(user.getNickname());
        bean.setMemberType(memberType.getName());
        // The result comes back through onGetWechatPrePayResultSuccess or onLoadFail.
        bean.setPayType("WECHATAPPR");
        mPresenter.getPrePayCode(bean);
    }

    private void startCountDowndown() {
        // Runs 300000 ms with a tick every 1000 ms, about 300 ticks; 299500 ms left displays as
        // 299s by integer division.
        timer = new CountDownTimer(300000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(millisUntilFinished / 1000 + "s");
                // A new check is sent only after the previous one was answered: a non-1 state or
                // onGetPayStateFailed clears the flag, so checks do not overlap and run at most
                // once per second.
                if (!mCheckState) {
                    mPresenter.checkPayState(tradeNo);
                    mCheckState = true;
                }
            }

            @Override
            public void onFinish() {
                tvMask.setVisibility(View.VISIBLE);
                // Setting the flag stops further checks, and mExpired lets back exit without the
                // warning dialog.
                mCheckState = true;
                tvCountdown.setVisibility(View.GONE);
                mExpired = true;
                tvMask.setText("订单过期，如果已经支付成功，但应用内未提示，请在订单查询中查询激活，或者立即点击右上方反馈按钮进行反馈！");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_wechat_app_pay;
    }

    @Override
    protected String getDefaultTitle() {
        return "会员充值";
    }

    @Override
    public void onGetPayState(int payState) {
        // State 1 is treated as paid and stops polling and the timer; any other value re-arms
        // polling for the next tick.
        if (payState == 1) {
            HintUtils.showToast(this, "恭喜您，充值成功！");
            updateMemberInfo();
            tvMask.setVisibility(View.VISIBLE);
            mCheckState = true;
            tvCountdown.setVisibility(View.GONE);
            mExpired = true;
            tvMask.setText("恭喜您！充值" + memberType.getName() + "成功！");
            if (timer != null) {
                timer.cancel();
            }
        } else {
            mCheckState = false;
        }
    }

    @Override
    public void onGetPayStateFailed() {
        mCheckState = false;
    }

    @Override
    public void onLoadFail() {
        // No order was created, so tradeNo stays empty and back exits directly; the countdown
        // label is hidden because no timer starts.
        HintUtils.showToast(this, "加载失败，请重新打开支付页面");
        tvCountdown.setVisibility(View.GONE);
        hideProgressDialog();
    }

    @Override
    public void onGetWechatPrePayResultSuccess(WechatPrePayResult result) {
        hideProgressDialog();
        // The SDK client is created and registered with the app id from the server response and
        // kept in api.
        api = WXAPIFactory.createWXAPI(this, result.getAppId());
        api.registerApp(result.getAppId());
        PayReq req = new PayReq();
        req.appId = result.getAppId();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayId();
        req.nonceStr = result.getNonce();
        req.timeStamp = result.getTimestamp();
        // Fixed package value used by the SDK's app payment request; the signature itself comes
        // from the server.
        req.packageValue = "Sign=WXPay";
        req.sign = result.getSignature();
        // tradeNo is set before sending, so it is filled even if sending fails; that branch sets
        // mExpired so back still exits without the dialog.
        tradeNo = result.getOutTradeNo();
        tvTradeId.setText(tradeNo);
        // Polling starts only when the request was handed off successfully.
        if (api.sendReq(req)) {
            startCountDowndown();
        } else {
            HintUtils.showToast(this, "加载失败，请重新打开支付页面");
            mExpired = true;
            tvCountdown.setVisibility(View.GONE);
            hideProgressDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed and routed through the same check as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackClick() {
        // Without an order, or once it ended, leaving cannot cut off a payment; otherwise a dialog
        // asks, where the positive button stays and the negative one exits, and outside touches do
        // not dismiss it.
        if (StringUtils.isEmpty(tradeNo) || mExpired) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");

        builder.setMessage("现在退出页面，可能会导致支付失败");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("继续退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        Dialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
}
