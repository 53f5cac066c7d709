/*
 * Shows a QR payment page for the membership type passed in the intent. firstRequest builds a
 * PayBean from the logged-in user and that type and asks the presenter for a QR code. onGetQrCode
 * draws the code, shows the trade number and starts a five-minute countdown. Each tick polls the
 * payment state, with mCheckState making sure at most one query is pending. A paid result or the
 * end of the countdown sets mExpired and hides the pay controls, and after that back exits without
 * asking.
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
import com.evvenix.qjnn.presenter.NewMemberPayPresenter;
import com.evvenix.qjnn.presenter.contract.NewMemberPayContract;
import com.evvenix.qjnn.utils.CodeUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.FeedbackActivity;

import java.util.Map;

public class NewMemberPayActivity extends BackActivity<NewMemberPayContract.Presenter> implements NewMemberPayContract.View {

    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.bt_alipy)
    TextView tvPay;
    @BindView(R.id.tvPrice)
    TextView tvPrive;
    @BindView(R.id.mask)
    TextView tvMask;
    @BindView(R.id.trade_Id)
    TextView tvTradeId;
    @BindView(R.id.ll_feedback)
    FrameLayout flFeedback;

    /**
     * True while a payment-state query is pending, or once the page has ended; a tick polls only
     * while it is false.
     */
    private boolean mCheckState = false;
    /**
     * Set after a successful payment or on timeout; onBackClick then finishes without the
     * confirmation dialog.
     */
    private boolean mExpired = false;

    private CountDownTimer timer;

    private MemberTypeBean memberType;
    /**
     * Payment string from the server. It is encoded into the QR image and is also opened as a URI
     * by the pay button.
     */
    private String qrCode;
    private String tradeNo;
    @Override
    protected NewMemberPayContract.Presenter initInjector() {
        return new NewMemberPayPresenter();
    }


    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
        // start() stores the bean under this same key; if it is missing, the activity is finished.
        memberType = getIntent().getParcelableExtra("reader.intent.extra.EXTRA_IS_STREAM");
        if ( memberType == null){
            finish();
        }
    }

    public static void start(Context context, MemberTypeBean memberTypeBean) {
        Intent intent = new Intent(context, NewMemberPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("reader.intent.extra.EXTRA_IS_STREAM", memberTypeBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected String getDefaultTitle() {
        return "会员充值";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_member_pay;
    }

    @Override
    protected void bindView() {
        tvPrive.setText("扫一扫付款" + memberType.getPrice() + "（元）");
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening qrCode as a URI throws when no installed app can handle it, and the
                // catch then offers to install the payment app instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(qrCode));
                    startActivity(intent);
                } catch (Exception e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewMemberPayActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            })
                            .setNegativeButton("取消", null);
                    builder.show();
                }
            }
        });
        flFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start(NewMemberPayActivity.this);
            }
        });
        // The toolbar arrow goes through onBackClick, so it shows the same confirmation as the
        // hardware back key.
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
    protected void initData() {
    }

    @Override
    protected void firstRequest() {
        // Without a user, the page closes before any request is made, so no progress dialog is
        // left open.
        User user = UserManager.uniqueInstance().getUser();
        if (user == null) {
            HintUtils.showToast(this, "请先登录");
            finish();
            return;
        }
        // Both onGetQrCode and onGetQrCodeFailed hide this dialog.
        showProgressDialog();
        PayBean payBean = new PayBean();
        payBean.setEmail(user.getEmail());
        payBean.setUserId(user.getId());
        payBean.setMemberId(memberType.getId());
        payBean.setMoney(memberType.getPrice());
        payBean.setNickName(user.getNickname());
        payBean.setMemberType(memberType.getName());
        mPresenter.getQrCode(payBean);
    }

    private void createQRCode(String qrCodeId) {
        Bitmap qrCode = CodeUtils.createQRCode(qrCodeId, 600, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        ivCode.setImageBitmap(qrCode);
    }

    private void startCountDowndown() {

        // 1000 * 60 * 5 = 300,000 ms, or five minutes, ticking once a second; the label floors
        // milliseconds to whole seconds, so 299,400 ms shows "299s".
        timer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(millisUntilFinished / 1000 + "s");
                // The flag is set as soon as a query is sent and is cleared only by an unpaid or
                // failed answer, so slow replies never pile up extra queries.
                if (!mCheckState) {
                    mPresenter.checkPayState(tradeNo);
                    mCheckState = true;
                }
            }

            @Override
            public void onFinish() {
                tvMask.setVisibility(View.VISIBLE);
                // On expiry the QR is covered by the mask text, the pay controls are hidden, and
                // mExpired lets back leave directly.
                mCheckState = true;
                tvCountdown.setVisibility(View.GONE);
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
        // Cancelling stops further ticks from touching views or the presenter after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onGetPayState(int payState) {
        // 1 means paid; any other value clears mCheckState so the next tick asks again.
        if (payState == 1) {
            HintUtils.showToast(this,  "恭喜您，充值成功！");
            // update user info
            updateMemberInfo();
            tvMask.setVisibility(View.VISIBLE);
            // Keeping mCheckState true and cancelling the timer ends polling once payment is
            // confirmed.
            mCheckState = true;
            tvCountdown.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            mExpired = true;
            tvMask.setText("恭喜您！充值" +  memberType.getName() + "成功！");
            if (timer != null){
                timer.cancel();
            }
        } else {
            mCheckState = false;
        }
    }

    @Override
    public void onGetQrCode(Map<String, Object> map) {
        // Reads the "qrCode" and "id" entries. If either is empty, no countdown or polling starts,
        // and onBackClick will exit without asking.
        qrCode = (String) map.get("qrCode");
        tradeNo = (String) map.get("id");
        if ( StringUtils.isEmpty(qrCode) || StringUtils.isEmpty(tradeNo)) {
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
        HintUtils.showToast(this, "加载失败，请重新打开支付页面");
        // On failure the countdown label is hidden as well, since no timer was started.
        tvCountdown.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        hideProgressDialog();
    }

    @Override
    public void onGetPayStateFailed() {
        // A failed query frees the flag, so the next tick retries.
        mCheckState = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and goes through the same confirmation logic as the
        // toolbar.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackClick() {
        // Leaves at once when there is no usable order or the page has ended; otherwise it asks
        // first, because the order may still be waiting for payment. The positive button only
        // closes the dialog, the negative one exits, and touches outside the dialog are ignored.
        if (StringUtils.isEmpty(qrCode) || StringUtils.isEmpty(tradeNo) || mExpired) {
            finish();
        } else {
            AlertDialog.Builder aLertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            aLertDialog.setTitle("提示");
            aLertDialog.setMessage("现在退出页面，可能会导致支付失败");
            aLertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            aLertDialog.setNegativeButton("继续退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            Dialog dialog = aLertDialog.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
