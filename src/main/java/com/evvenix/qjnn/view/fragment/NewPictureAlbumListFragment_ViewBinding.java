/*
 * Binds the album list fragment's RecyclerView and SmartRefreshLayout from the layout by id, after
 * the base bindings, and nulls both on unbind.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPictureAlbumListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewPictureAlbumListFragment target;

  public NewPictureAlbumListFragment_ViewBinding(NewPictureAlbumListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a wrong type makes the lookup throw, and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewPictureAlbumListFragment target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
