/*
 * Binds the recommendation fragment's RecyclerView and SmartRefreshLayout by id after the base
 * fragment bindings, and nulls both on unbind.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewRecommendFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewRecommendFragment target;

  public NewRecommendFragment_ViewBinding(NewRecommendFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the layout has no view with this id or the view is of another type; the
    // quoted field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewRecommendFragment target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
