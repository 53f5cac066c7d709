/*
 * Runs one scan-to-pay WeChat membership payment: the presenter returns a payment code and order
 * id, the code is drawn as a QR image and can also be opened directly, and the order's state is
 * polled for up to five minutes. Presenter results arrive through the View callbacks, which share
 * the mCheckState and mExpired flags with the countdown timer. onBackClick uses qrCode, tradeNo
 * and mExpired to decide whether leaving needs a confirmation dialog.
 */
package com.evvenix.qjnn.view.activity.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.NewWechatPayPresenter;
import com.evvenix.qjnn.presenter.contract.NewMemberPayContract;
import com.evvenix.qjnn.utils.CodeUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.FeedbackActivity;

import java.util.Map;

public class NewWechatPayActivity extends BackActivity<NewMemberPayContract.Presenter> implements NewMemberPayContract.View {
    @BindView(R.id.ivCode)
    ImageView ivCode;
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
    @BindView(R.id.bt_alipy)
    TextView tvPay;


    private MemberTypeBean memberType;
    private CountDownTimer timer;
    /**
     * Payment code text from the presenter; drawn as the QR image and opened as a URI by the pay
     * button.
     */
    private String qrCode;
    private String tradeNo;
    /**
     * True while a state check awaits an answer or after polling ended, limiting each tick to at
     * most one request.
     */
    private boolean mCheckState = false;
    /**
     * Set on success or timeout so back exits without asking.
     */
    private boolean mExpired = false;

    @Override
    protected NewMemberPayContract.Presenter initInjector() {
        return new NewWechatPayPresenter();
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
        // The key must match the one start puts in the bundle; if the extra is missing the
        // activity finishes.
        memberType = getIntent().getParcelableExtra("reader.intent.extra.EXTRA_IS_STREAM");
        if (memberType == null) {
            finish();
        }

    }

    public static void start(Context context, MemberTypeBean memberType) {
        Intent intent = new Intent(context, NewWechatPayActivity.class);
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

        tvPrive.setText("扫一扫付款" + memberType.getPrice() + "（元）");
        // The button hands the code to whichever app handles it as a URI; any exception, such as
        // no handler being installed, shows a dialog whose positive button opens the WeChat site
        // in a browser.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(qrCode)));
                } catch (Exception e) {
                    new AlertDialog.Builder(NewWechatPayActivity.this)
                            .setMessage("未检测到微信客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri wechatUrl = Uri.parse("https://weixin.qq.com");
                                    startActivity(new Intent(Intent.ACTION_VIEW, wechatUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
        flFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start(NewWechatPayActivity.this);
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
        // A logged-out user gets a toast and the page closes before anything is requested.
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
        // No pay type is set here; the answer comes back via onGetQrCode or onGetQrCodeFailed.
        mPresenter.getQrCode(bean);
    }

    private void createQRCode(String message) {
        // The launcher icon is decoded from resources on each call and passed with the text and
        // 600 to CodeUtils; the resulting bitmap replaces ivCode's image.
        Bitmap bitmap = CodeUtils.createQRCode(message, 600, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        ivCode.setImageBitmap(bitmap);
    }

    private void startCountDowndown() {
        // 300000 ms with 1000 ms ticks gives about 300 ticks; 299500 ms left shows as 299s by
        // integer division.
        timer = new CountDownTimer(300000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(millisUntilFinished / 1000 + "s");
                // A check goes out only after the previous answer: a non-1 state or a failed check
                // clears the flag, so requests do not overlap and run at most once per second.
                if (!mCheckState) {
                    mPresenter.checkPayState(tradeNo);
                    mCheckState = true;
                }
            }

            @Override
            public void onFinish() {
                tvMask.setVisibility(View.VISIBLE);
                mCheckState = true;
                tvCountdown.setVisibility(View.GONE);
                // Expiry hides the pay button along with the countdown, stops polling and lets
                // back exit without the dialog.
                tvPay.setVisibility(View.GONE);
                mExpired = true;
                tvMask.setText("二维码过期，如果已经支付成功，但应用内未提示，请在订单查询中查询激活，或者立即点击右上方反馈按钮进行反馈！");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling here keeps ticks from touching views or the presenter after the activity
            // is destroyed.
            timer.cancel();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_wechat_pay;
    }

    @Override
    protected String getDefaultTitle() {
        return "会员充值";
    }

    @Override
    public void onGetPayState(int payState) {
        // State 1 counts as paid: member info is refreshed, polling and the timer stop, and the
        // mask shows the success text; any other state re-arms polling for the next tick.
        if (payState == 1) {
            HintUtils.showToast(this, "恭喜您，充值成功！");
            updateMemberInfo();
            tvMask.setVisibility(View.VISIBLE);
            mCheckState = true;
            tvCountdown.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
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
    public void onGetQrCode(Map<String, Object> map) {
        // Both values must be non-empty strings. If either is missing, no code, countdown, order
        // number or pay button is shown, and onBackClick exits directly. A non-String value throws
        // ClassCastException here.
        qrCode = (String) map.get("qrCode");
        tradeNo = (String) map.get("id");
        if (StringUtils.isEmpty(qrCode) || StringUtils.isEmpty(tradeNo)) {
            HintUtils.showToast(this, "加载失败，请重新打开支付页面");
            tvPay.setVisibility(View.GONE);
        } else {
            createQRCode(qrCode);
            startCountDowndown();
            tvTradeId.setText("订单号：" + tradeNo);
        }
        hideProgressDialog();
    }

    @Override
    public void onGetQrCodeFailed() {
        // On failure no code or order exists, so back finishes directly; the countdown and pay
        // button are hidden since no timer starts.
        HintUtils.showToast(this, "加载失败，请重新打开支付页面");
        tvCountdown.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        hideProgressDialog();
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
        // Without both a code and an order, or after success or expiry, leaving cannot cut off a
        // payment, so the page closes at once.
        if (StringUtils.isEmpty(qrCode) || StringUtils.isEmpty(tradeNo) || mExpired) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("现在退出页面，可能会导致支付失败");
        // The positive button only dismisses and keeps the page open; the negative one exits, and
        // outside touches do not dismiss the dialog.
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
