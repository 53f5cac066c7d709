/*
 * Binds the tab strip and view pager of a BaseTabActivity from a view tree, then releases them on
 * unbind before the base binding releases its own fields. The constructor must run before unbind,
 * and unbind may run only once.
 */
package com.evvenix.qjnn.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class BaseTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseTabActivity target;

  public BaseTabActivity_ViewBinding(BaseTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups: both ids must exist in the layout with these types, otherwise the lookup
    // throws instead of leaving the field null.
    target.mTlIndicator = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'mTlIndicator'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.mTlIndicator = null;
    target.mVp = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
