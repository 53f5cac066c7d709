/*
 * Binds the activity's RecyclerView and SmartRefreshLayout fields from a view tree through
 * ButterKnife's lookup helpers, after the BackActivity binding has bound its own views. unbind
 * nulls these fields and then clears the base binding. A second unbind throws
 * IllegalStateException, because the target reference is cleared first.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPictureAlbumDetailActivity_ViewBinding extends BackActivity_ViewBinding {
  private NewPictureAlbumDetailActivity target;

  public NewPictureAlbumDetailActivity_ViewBinding(NewPictureAlbumDetailActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewPictureAlbumDetailActivity_ViewBinding(NewPictureAlbumDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewPictureAlbumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
