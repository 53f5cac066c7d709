/*
 * Binds NewBookHomePageFragment's view fields by resource id and expected type after the base
 * class binds its own fields, and on unbind clears them in reverse. The Banner, NestedScrollView
 * and RecyclerView types here must match the fragment's field declarations.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class NewBookHomePageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewBookHomePageFragment target;

  /**
   * Each lookup is required, so a layout without one of these ids, or with a different view class,
   * fails at bind time rather than later with a null field.
   */
  public NewBookHomePageFragment_ViewBinding(NewBookHomePageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", RecyclerView.class);
    target.newList = Utils.findRequiredViewAsType(source, R.id.new_list, "field 'newList'", RecyclerView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llLoding = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoding'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NewBookHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw IllegalStateException; the fields are then
    // cleared before the base class unbinds.
    this.target = null;

    target.rankList = null;
    target.newList = null;
    target.ivLoading = null;
    target.llLoding = null;
    target.mBanner = null;
    target.rlRank = null;
    target.rlNew = null;
    target.contentView = null;

    super.unbind();
  }
}
