/*
 * Runs a scratch-card lottery. A button asks the presenter for a draw for the logged-in user, and
 * the result text and optional prize image are shown under a scratch layer driven by
 * LuckyCardViewHelper. The helper reports scratching back through onHandUp, which shows a prize
 * dialog once per draw. When the result has an image, a download button fetches it through Glide
 * and copies it into the DCIM folder. mUserLotteryInfo and mShowTips carry the latest draw and
 * whether its dialog has appeared.
 */
package com.evvenix.qjnn.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.bean.UserLotteryInfo;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.LotteryPresenter;
import com.evvenix.qjnn.presenter.contract.LotteryContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.widget.LuckyCardViewHelper;
import com.evvenix.qjnn.widget.filepicker.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class LotteryActivity extends BackActivity<LotteryContract.Presenter> implements LotteryContract.View, LuckyCardViewHelper.LuckyCardViewHelperListener {

    @BindView(R.id.doLottery)
    TextView doLottery;

    @BindView(R.id.lotteryCover)
    ImageView lotteryCover;

    @BindView(R.id.lotteryResult)
    TextView lotteryResult;

    @BindView(R.id.lotteryArea)
    RelativeLayout lotteryArea;

    @BindView(R.id.download)
    ImageView downloadkIv;

    @BindView(R.id.ggk)
    ImageView ggkIv;

    /**
     * Created in initData, and reset before every draw, so initData has to run before any click
     * reaches the draw button.
     */
    private LuckyCardViewHelper mLuckyCardViewHelper;

    /**
     * True once the prize dialog has been shown for the current draw; doLotterySuccess clears it
     * for each new draw.
     */
    private boolean mShowTips;

    private UserLotteryInfo mUserLotteryInfo;

    @Override
    protected LotteryContract.Presenter initInjector() {
        return new LotteryPresenter();
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
    }

    @Override
    protected void initData() {
        // Passing this activity as the listener routes scratch progress into onHandUp and
        // onComplete.
        mLuckyCardViewHelper = new LuckyCardViewHelper().init(lotteryArea, R.mipmap.ggk_bg1, 30, this);

        hideProgressBar();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LotteryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindView() {
        doLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the scratch layer and old result before every attempt, even when no
                // request follows.
                reset(v);

                User user = UserManager.uniqueInstance().getUser();
                // Without a user or user ID, the click only resets the card. The progress bar is
                // shown only when a request goes out, and is hidden again in doLotterySuccess or
                // onLoadFail.
                if (user != null && user.getId() != null) {
                    showProgressBar();
                    mPresenter.doLottery(user.getId());
                }
            }
        });
        ggkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintUtils.showToast(LotteryActivity.this, "点击刮奖开始");
            }
        });

    }

    public void reset(View view) {
        mLuckyCardViewHelper.reset();
        lotteryResult.setText("");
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
    public void doLotterySuccess(final UserLotteryInfo userLotteryInfo) {
        hideProgressBar();
        mUserLotteryInfo = userLotteryInfo;
        mShowTips = false;

        lotteryResult.setText(userLotteryInfo.getResult());

        // With no image URL, the scratch area's visibility and any earlier download listener stay
        // as they were.
        if (!TextUtils.isEmpty(userLotteryInfo.getImg())) {
            ggkIv.setVisibility(View.GONE);
            lotteryArea.setVisibility(View.VISIBLE);
            Glide.with(this).load(userLotteryInfo.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.img_cover_default).into(lotteryCover);

            // Replaced on each draw that has an image, and captures that draw's info.
            downloadkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = userLotteryInfo.getImg();
                    // Any occurrence of .gif in the URL picks that suffix: for example a/b.gif?x=1
                    // gives .gif, and a/b.png gives .jpg.
                    String suffix = url.indexOf(".gif") == -1 ? ".jpg" : ".gif";
                    saveImgToLocal(LotteryActivity.this, url, suffix);
                }
            });
        }
    }

    /**
     * Downloads the URL into Glide's cache with no view target, and on success copies the cached
     * file into the album. These toasts report only the download step; saveToAlbum reports the
     * copy.
     */
    private void saveImgToLocal(final Context context, String url, final String suffix) {

        Glide.with(context)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                        saveToAlbum(context, resource.getAbsolutePath(), suffix);
                        return false;
                    }
                }).preload();
    }

    private void saveToAlbum(Context context, String absolutePath, String suffix) {
        String pictureDir = PathUtils.getExternalDcimPath();

        // Each copy is named content_ plus the current time in milliseconds plus the suffix, so
        // repeated saves get distinct names unless they fall in the same millisecond.
        File dstFile = new File(pictureDir, "content_" + System.currentTimeMillis() + suffix);
        boolean success = FileUtils.copy(absolutePath, dstFile.getAbsolutePath());
        if (success) {
            // The media-scan broadcast for the new file lets gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + dstFile.getAbsolutePath())));
            HintUtils.showToast(LotteryActivity.this, "图片保存到相册成功");
        } else {
            HintUtils.showToast(LotteryActivity.this, "图片保存到相册失败");
        }
    }

    @Override
    public void onComplete(View view) {
    }

    @Override
    public void onLoadFail() {
        hideProgressBar();
        HintUtils.showToast(LotteryActivity.this, "休息一会儿再来吧");
    }

    @Override
    public void onHandUp(View view, int percent) {
        // Fires at most once per draw. For example, a hand-up at 45 percent with a winning result
        // shows the dialog and sets mShowTips, and a later one at 60 percent is skipped. At 30
        // percent or below, nothing happens.
        if (percent > 30 && !mShowTips) {
            // Only a non-empty result that does not contain the no-prize phrase checked here
            // counts as a win.
            if (mUserLotteryInfo!=null && !TextUtils.isEmpty(mUserLotteryInfo.getResult()) && mUserLotteryInfo.getResult().indexOf("未中奖") == -1) {
                mShowTips = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("中奖提示");
                builder.setMessage(mUserLotteryInfo.getResult());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialog=builder.create();
                // Touching outside does not close the dialog; only the confirm button dismisses
                // it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        }
    }

    @Override
    protected String getDefaultTitle() {
        return "抽奖";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_lottery;
    }


}
