/*
 * Binds ReadHistoryActivity's clear TextView by id on top of the BackActivity binding. unbind
 * nulls the field and then the base views. A second unbind throws IllegalStateException, because
 * the target reference is cleared first.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class ReadHistoryActivity_ViewBinding extends BackActivity_ViewBinding {
  private ReadHistoryActivity target;

  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'tvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;

    super.unbind();
  }
}
