/*
 * Binds the list fragment's RecyclerView and SmartRefreshLayout by id and clears them on unbind.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PPCartoonListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PPCartoonListFragment target;

  public PPCartoonListFragment_ViewBinding(PPCartoonListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or its view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PPCartoonListFragment target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
