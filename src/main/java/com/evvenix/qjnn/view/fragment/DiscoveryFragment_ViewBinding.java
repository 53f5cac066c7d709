/*
 * Finds the four views by id in the given root view and stores them in DiscoveryFragment's fields,
 * checking each view's type. unbind clears the fields so the fragment keeps no reference to
 * released views.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;

public class DiscoveryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DiscoveryFragment target;

  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // the error.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'tvSecond'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvFirst'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_search, "field 'llSearch'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tvSecond = null;
    target.tvFirst = null;
    target.llSearch = null;

    super.unbind();
  }
}
