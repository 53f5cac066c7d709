/*
 * Attaches the search activity's recycler view, refresh layout and search view to its fields. It
 * looks them up by id under the given root, after the base binding has done its part. unbind nulls
 * these fields, then lets the base class release its own.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartoonSearchActivity_ViewBinding extends BackActivity_ViewBinding {
  private CartoonSearchActivity target;

  public CartoonSearchActivity_ViewBinding(CartoonSearchActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CartoonSearchActivity_ViewBinding(CartoonSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    CartoonSearchActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.searchView = null;

    super.unbind();
  }
}
