/*
 * Binds the album fragment's tab strip and pager views from the inflated layout, on top of the
 * base fragment bindings, and clears them again on unbind.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class NewPictureAlbumFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewPictureAlbumFragment target;

  public NewPictureAlbumFragment_ViewBinding(NewPictureAlbumFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at once if the layout lacks the id or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewPictureAlbumFragment target = this.target;
    // A second unbind throws, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
