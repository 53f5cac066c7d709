/*
 * Binds NewMemberActiveActivity's input, button and feedback views by id on construction and nulls
 * them on unbind. The single-argument constructor searches the window's decor view.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewMemberActiveActivity_ViewBinding extends BackActivity_ViewBinding {
  private NewMemberActiveActivity target;

  public NewMemberActiveActivity_ViewBinding(NewMemberActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMemberActiveActivity_ViewBinding(NewMemberActiveActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected class.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", EditText.class);
    target.mBtnVertify = Utils.findRequiredViewAsType(source, R.id.bt_vertify, "field 'mBtnVertify'", Button.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMemberActiveActivity target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mBtnVertify = null;
    target.mFeedback = null;

    // The parent's bindings are released after this class's fields are cleared.
    super.unbind();
  }
}
