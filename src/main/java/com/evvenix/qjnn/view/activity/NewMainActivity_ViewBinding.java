/*
 * Binds NewMainActivity's tab bar and view pager from a root view after the base class binds its
 * own views. unbind clears them again, and can run only once per binding.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity_ViewBinding;

import devlight.io.library.ntb.NavigationTabBar;

public class NewMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or has another view
    // type.
    target.navigationTabBar = Utils.findRequiredViewAsType(source, R.id.ntb_horizontal, "field 'navigationTabBar'", NavigationTabBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTabBar = null;
    target.viewPager = null;

    super.unbind();
  }
}
