/*
 * Binds NewCloudUserPPCartoonFragment's list and refresh-layout fields to the views with matching
 * ids in the inflated layout, and clears them again in unbind.
 */
package com.evvenix.qjnn.view.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCloudUserPPCartoonFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewCloudUserPPCartoonFragment target;

  public NewCloudUserPPCartoonFragment_ViewBinding(NewCloudUserPPCartoonFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // field description string names the culprit in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewCloudUserPPCartoonFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
