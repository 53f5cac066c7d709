/*
 * Binds the feedback screen's text field and submit button to the activity by resource ID, on top
 * of the back-navigation base binding. It nulls them on unbind so the activity no longer holds its
 * views.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BackActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the ID or the view found has another type.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mEtContent'", EditText.class);
    target.mBtnSumbit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mBtnSumbit'", Button.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnSumbit = null;

    super.unbind();
  }
}
