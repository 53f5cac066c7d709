/*
 * Binds PopularFragment's pager, its three tab labels and the search container by id, failing if
 * any is absent or of another type, and clears them on unbind.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;

public class PopularFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PopularFragment target;

  public PopularFragment_ViewBinding(PopularFragment target, View source) {
    super(target, source);

    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvTrend = Utils.findRequiredViewAsType(source, R.id.tv_trend, "field 'tvTrend'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_search, "field 'llSearch'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PopularFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tvTrend = null;
    target.tvRank = null;
    target.tvAlbum = null;
    target.llSearch = null;

    // The base unbind runs after this class's fields are cleared, the reverse of the constructor,
    // where the base binds first.
    super.unbind();
  }
}
