/*
 * Assigns the pay screen's seven view fields from views looked up by id under a root view,
 * checking that each is present and of the expected type, and sets them back to null on unbind.
 * Two field names differ from their ids: tvPay is bound to bt_alipy and tvPrive to tvPrice. The
 * parent binding is set up first and released last.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewMemberPayActivity_ViewBinding extends BackActivity_ViewBinding {
  private NewMemberPayActivity target;

  public NewMemberPayActivity_ViewBinding(NewMemberPayActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NewMemberPayActivity_ViewBinding(NewMemberPayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.bt_alipy, "field 'tvPay'", TextView.class);
    target.tvPrive = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrive'", TextView.class);
    target.tvMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'tvMask'", TextView.class);
    target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.trade_Id, "field 'tvTradeId'", TextView.class);
    target.flFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'flFeedback'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewMemberPayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvCountdown = null;
    target.tvPay = null;
    target.tvPrive = null;
    target.tvMask = null;
    target.tvTradeId = null;
    target.flFeedback = null;

    super.unbind();
  }
}
