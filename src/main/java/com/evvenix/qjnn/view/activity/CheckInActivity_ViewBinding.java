/*
 * Attaches the check-in activity's four reward buttons, sign button and two counter text views to
 * its fields. It looks each one up by id under the given root, after the base binding has run. A
 * lookup fails if an id is missing or has the wrong type. unbind releases them in the same set,
 * then lets the base class release its own.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class CheckInActivity_ViewBinding extends BackActivity_ViewBinding {
  private CheckInActivity target;

  public CheckInActivity_ViewBinding(CheckInActivity target) {
    // Uses the window's decor view as the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInActivity_ViewBinding(CheckInActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBtnReward1 = Utils.findRequiredViewAsType(source, R.id.reward1, "field 'mBtnReward1'", Button.class);
    target.mBtnReward2 = Utils.findRequiredViewAsType(source, R.id.reward2, "field 'mBtnReward2'", Button.class);
    target.mBtnReward3 = Utils.findRequiredViewAsType(source, R.id.reward3, "field 'mBtnReward3'", Button.class);
    target.mBtnReward4 = Utils.findRequiredViewAsType(source, R.id.reward4, "field 'mBtnReward4'", Button.class);
    target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mBtnSign'", Button.class);
    target.mTvSignCount = Utils.findRequiredViewAsType(source, R.id.sign_count, "field 'mTvSignCount'", TextView.class);
    target.mTvContinuousSignCount = Utils.findRequiredViewAsType(source, R.id.continuous_sign_count, "field 'mTvContinuousSignCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckInActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReward1 = null;
    target.mBtnReward2 = null;
    target.mBtnReward3 = null;
    target.mBtnReward4 = null;
    target.mBtnSign = null;
    target.mTvSignCount = null;
    target.mTvContinuousSignCount = null;

    super.unbind();
  }
}
