/*
 * Binds NewMemberActivity's three entry layouts by id on construction and clears them on unbind.
 * The single-argument constructor uses the window's decor view as the search root.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewMemberActivity_ViewBinding extends BackActivity_ViewBinding {
  private NewMemberActivity target;

  public NewMemberActivity_ViewBinding(NewMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMemberActivity_ViewBinding(NewMemberActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a LinearLayout.
    target.payMemberll = Utils.findRequiredViewAsType(source, R.id.pay_member, "field 'payMemberll'", LinearLayout.class);
    target.orderCheck = Utils.findRequiredViewAsType(source, R.id.order_check, "field 'orderCheck'", LinearLayout.class);
    target.memberActive = Utils.findRequiredViewAsType(source, R.id.member_active, "field 'memberActive'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewMemberActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMemberll = null;
    target.orderCheck = null;
    target.memberActive = null;

    // Parent bindings are released last.
    super.unbind();
  }
}
