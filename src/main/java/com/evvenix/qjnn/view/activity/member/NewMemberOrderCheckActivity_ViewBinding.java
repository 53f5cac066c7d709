/*
 * Assigns the order-check screen's two view fields from views looked up by id under a root view,
 * and sets them back to null on unbind before the parent releases its own bindings.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewMemberOrderCheckActivity_ViewBinding extends BackActivity_ViewBinding {
  private NewMemberOrderCheckActivity target;

  public NewMemberOrderCheckActivity_ViewBinding(NewMemberOrderCheckActivity target) {
    // With no root given, the activity window's decor view is searched, so its content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewMemberOrderCheckActivity_ViewBinding(NewMemberOrderCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mEtContent'", EditText.class);
    target.mBtnSumbit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mBtnSumbit'", Button.class);
  }

  @Override
  public void unbind() {
    NewMemberOrderCheckActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnSumbit = null;

    super.unbind();
  }
}
