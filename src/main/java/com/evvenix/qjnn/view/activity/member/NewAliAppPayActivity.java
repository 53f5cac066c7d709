/*
 * Screen that pays for one membership tier through the Alipay app SDK and then confirms the
 * payment with the server. onCreateActivity reads the tier from the intent, and firstRequest
 * builds a PayBean from the logged-in user and that tier so the presenter can fetch a prepay
 * order. onGetAliPrePayResultSuccess runs PayTask.payV2 on a worker thread and posts the result
 * map to mHandler on the main thread. A client status of "9000" starts a five-minute countdown
 * that polls checkPayState, while mCheckState allows only one query in flight at a time. tradeNo
 * and mExpired decide whether leaving the screen first asks for confirmation.
 */
package com.evvenix.qjnn.view.activity.member;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.AliPayResult;
import com.evvenix.qjnn.bean.AliPrePayResult;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.NewMemberAliAppPayPresenter;
import com.evvenix.qjnn.presenter.contract.NewMemberAliAppPayContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.FeedbackActivity;

import java.util.Map;

public class NewAliAppPayActivity extends BackActivity<NewMemberAliAppPayContract.Presenter>
        implements NewMemberAliAppPayContract.View {
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    /**
     * Created only after the SDK reports success; cancelled on confirmed payment and in onDestroy.
     */
    private CountDownTimer timer;
    @BindView(R.id.tvPrice)
    TextView tvPrive;
    @BindView(R.id.mask)
    TextView tvMask;
    @BindView(R.id.trade_Id)
    TextView tvTradeId;
    @BindView(R.id.ll_feedback)
    FrameLayout flFeedback;

    private MemberTypeBean memberType;//vip类型
    /**
     * While true, countdown ticks send no state query. It is set when a query goes out and cleared
     * by a non-success reply or a failed query, so the next tick asks again. For example, a query
     * sent at 299s blocks the ticks at 298s and 297s until its reply resets the flag.
     */
    private boolean mCheckState = false;
    /**
     * Set from the prepay result; a non-empty value means an order exists, and it is the key used
     * for every state poll.
     */
    private String tradeNo;
    /**
     * Tag in the message's what field that marks the payV2 result so mHandler can pick it out.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * True once the order is no longer pending (timed out, paid or failed in the SDK); it stops
     * onBackClick from asking for confirmation.
     */
    private boolean mExpired = false;

    @Override
    protected NewMemberAliAppPayContract.Presenter initInjector() {
        return new NewMemberAliAppPayPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_ali_app_pay;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
        // The key must match the one written in start(), or the tier arrives as null.
        this.memberType = (MemberTypeBean) this.getIntent().getParcelableExtra("reader.intent.extra.EXTRA_IS_STREAM");
        // Without a tier there is no price or id to order, so the screen closes.
        if (this.memberType == null) {
            this.finish();
        }
    }


    public static void start(Context context, MemberTypeBean type) {
        Intent intent = new Intent(context, NewAliAppPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("reader.intent.extra.EXTRA_IS_STREAM", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    protected void bindView() {
        // The price label comes straight from the tier passed in the intent.
        this.tvPrive.setText("需付款" + this.memberType.getPrice() + "（元）");
        this.flFeedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackActivity.start(NewAliAppPayActivity.this);
            }
        });
        // The toolbar may be absent. When present, its navigation button goes through the same
        // confirmation path as the hardware back key.
        if (this.mToolbar != null) {
            this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    NewAliAppPayActivity.this.onBackClick();
                }
            });
        }

    }

    /**
     * Requires a logged-in user. The progress dialog shown here is hidden by
     * onGetAliPrePayResultSuccess or onLoadFail.
     */
    protected void firstRequest() {
        UserManager userManager = UserManager.uniqueInstance();
        User user = userManager.getUser();
        if (user == null) {
            HintUtils.showToast(this, "请先登录");
            this.finish();
        } else {
            this.showProgressDialog();
            PayBean bean = new PayBean();
            bean.setEmail(user.getEmail());
            bean.setUserId(user.getId());
            bean.setMemberId(this.memberType.getId());
            bean.setMoney(this.memberType.getPrice());
            bean.setNickName(user.getNickname());
            bean.setMemberType(this.memberType.getName());
            bean.setPayType("ALIAPPR");
            ((NewMemberAliAppPayContract.Presenter) this.mPresenter).getPrePayCode(bean);
        }
    }

    private void startCountDowndown() {
        // 300000 ms with 1000 ms ticks gives roughly five minutes of polling. The label shows
        // whole seconds left, for example 299999 ms shows "299s".
        this.timer = new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(millisUntilFinished / 1000 + "s");
                if (!mCheckState) {
                    ((NewMemberAliAppPayContract.Presenter) mPresenter).checkPayState(tradeNo);
                    mCheckState = true;
                }

            }

            // The countdown ran out without a confirmed payment. The order is marked expired so
            // back exits without a prompt, and the mask tells the user how to recover a paid
            // order.
            public void onFinish() {
                tvMask.setVisibility(View.VISIBLE);
                mCheckState = true;
                tvCountdown.setVisibility(View.GONE);
                NewAliAppPayActivity.this.mExpired = true;
                tvMask.setText("订单过期，如果已经支付成功，但应用内未提示，请在订单查询中查询激活，或者立即点击右上方反馈按钮进行反馈！");
            }
        };
        this.timer.start();
    }

    /**
     * Cancelling the timer stops ticks from touching views or the presenter after the screen is
     * gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.timer != null) {//取消倒计时
            this.timer.cancel();
        }

    }

    /**
     * Type 1 means the server confirmed the payment: member info is refreshed, the order is marked
     * done and polling stops. Any other value re-arms polling for the next tick.
     */
    public void onGetPayState(int type) {
        if (type == 1) {
            HintUtils.showToast(this, "恭喜您，充值成功！");
            this.updateMemberInfo();
            tvMask.setVisibility(View.VISIBLE);
            mCheckState = true;
            tvCountdown.setVisibility(View.GONE);
            NewAliAppPayActivity.this.mExpired = true;
            tvMask.setText("恭喜您！充值" + memberType.getName() + "成功！");
            if (timer != null) {
                timer.cancel();
            }

        } else {
            mCheckState = false;
        }

    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result returns to
     * the UI thread through mHandler.
     */
    public void onGetAliPrePayResultSuccess(AliPrePayResult result) {
        this.hideProgressDialog();
        this.tradeNo = result.getOutTradeNo();
        tvTradeId.setText(tradeNo);
        final String orderInfo = result.getOrderInfo();
        Runnable payRunnable = new Runnable() {
            public void run() {
                PayTask alipay = new PayTask(NewAliAppPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Views may only be updated on the main thread, so the result map is handed over
                // by message rather than handled here.
                NewAliAppPayActivity.this.mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * tradeNo stays unset, so back exits directly without the confirmation dialog.
     */
    public void onLoadFail() {
        HintUtils.showToast(NewAliAppPayActivity.this, "加载失败，请重新打开支付页面");
        tvCountdown.setVisibility(View.GONE);
        hideProgressDialog();
    }

    /**
     * A failed query only re-arms polling; the countdown keeps running.
     */
    public void onGetPayStateFailed() {
        mCheckState = false;
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the main
     * looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        HintUtils.showToast(NewAliAppPayActivity.this, "支付成功,请稍后");
                        // Polling asks the server to confirm the order during the next 300 seconds
                        // instead of trusting the client result.
                        startCountDowndown();
                    } else {
                        // Any other status ends the attempt and marks the order expired, so no
                        // exit prompt appears.
                        HintUtils.showToast(NewAliAppPayActivity.this, "支付失败");
                        NewAliAppPayActivity.this.mExpired = true;
                        tvCountdown.setVisibility(View.GONE);
                        hideProgressDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The back key is consumed and routed to onBackClick so it gets the same confirmation as the
     * toolbar.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * The prompt appears only when an order exists and is still pending. "确定" keeps the user on
     * the page and "继续退出" closes it; outside taps are disabled so the user must choose.
     */
    public void onBackClick() {
        if (!StringUtils.isEmpty(this.tradeNo) && !this.mExpired) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("提示");
            builder.setMessage("现在退出页面，可能会导致支付失败");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("继续退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    NewAliAppPayActivity.this.finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            this.finish();
        }

    }

    protected String getDefaultTitle() {
        return "会员充值";
    }

}
