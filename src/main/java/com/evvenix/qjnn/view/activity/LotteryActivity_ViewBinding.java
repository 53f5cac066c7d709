/*
 * Binds the lottery screen's cover image, draw button, result text, scratch area, scratch hint
 * image and download button to the activity by resource ID, after the back-navigation base binding
 * runs. It clears all six on unbind. Binding happens in the constructor, so the layout must
 * already be set on the window when the one-argument form reads the decor view.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class LotteryActivity_ViewBinding extends BackActivity_ViewBinding {
  private LotteryActivity target;

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lotteryCover = Utils.findRequiredViewAsType(source, R.id.lotteryCover, "field 'lotteryCover'", ImageView.class);
    target.doLottery = Utils.findRequiredViewAsType(source, R.id.doLottery, "field 'doLottery'", TextView.class);
    target.lotteryResult = Utils.findRequiredViewAsType(source, R.id.lotteryResult, "field 'lotteryResult'", TextView.class);
    target.lotteryArea = Utils.findRequiredViewAsType(source, R.id.lotteryArea, "field 'lotteryArea'", RelativeLayout.class);
    target.ggkIv = Utils.findRequiredViewAsType(source, R.id.ggk, "field 'ggkIv'", ImageView.class);
    target.downloadkIv = Utils.findRequiredViewAsType(source, R.id.download, "field 'downloadkIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    // A repeated unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryCover = null;
    target.doLottery = null;
    target.lotteryResult = null;
    target.lotteryArea = null;
    target.ggkIv = null;
    target.downloadkIv = null;

    super.unbind();
  }
}
