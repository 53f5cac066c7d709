/*
 * Binds the views of PPCartoonHomePageFragment by id into its fields and clears them again on
 * unbind. The base binding runs first when the binding is created and last when it is unbound,
 * around this class's own fields.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class PPCartoonHomePageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PPCartoonHomePageFragment target;

  public PPCartoonHomePageFragment_ViewBinding(PPCartoonHomePageFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if an id is absent from the layout or holds a different view
    // type; the quoted field name is what its error reports.
    target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", RecyclerView.class);
    target.newList = Utils.findRequiredViewAsType(source, R.id.new_list, "field 'newList'", RecyclerView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llLoding = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoding'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", NestedScrollView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    PPCartoonHomePageFragment target = this.target;
    // A second unbind throws, since target is set to null the first time through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references once the view is gone.
    target.rankList = null;
    target.newList = null;
    target.ivLoading = null;
    target.llLoding = null;
    target.mBanner = null;
    target.rlRank = null;
    target.rlNew = null;
    target.contentView = null;
    target.searchView = null;

    super.unbind();
  }
}
