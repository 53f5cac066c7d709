/*
 * Binds the optional toolbar of a BackActivity from a view tree and clears it on unbind, chaining
 * to the base binding for the inherited fields; unbind may run only once.
 */
package com.evvenix.qjnn.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity_ViewBinding;

public class BackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BackActivity target;

  /**
   * With no source given, the activity window's decor view is searched, so the lookup sees
   * whatever content the window currently holds.
   */
  public BackActivity_ViewBinding(BackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackActivity_ViewBinding(BackActivity target, View source) {
    super(target, source);

    this.target = target;

    // The optional lookup leaves mToolbar null instead of throwing when the layout has no
    // R.id.toolbar view.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BackActivity target = this.target;
    // Target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
