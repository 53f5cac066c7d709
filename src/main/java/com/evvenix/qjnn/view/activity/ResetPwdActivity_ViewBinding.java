/*
 * Fills ResetPwdActivity's email field and reset button from views under a source view, which
 * defaults to the window's decor view, after the BackActivity binding runs. unbind nulls both
 * fields and then calls the parent unbind. Each view is required, so a layout lacking either id
 * fails when binding, and a second unbind throws.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class ResetPwdActivity_ViewBinding extends BackActivity_ViewBinding {
  private ResetPwdActivity target;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmail'", EditText.class);
    target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.bt_reset, "field 'mBtnReset'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mBtnReset = null;

    super.unbind();
  }
}
