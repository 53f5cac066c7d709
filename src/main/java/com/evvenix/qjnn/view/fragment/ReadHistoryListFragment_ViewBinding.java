/*
 * Binds ReadHistoryListFragment's recycler view and refresh layout from the root view after the
 * base binding has bound its own fields, and clears them again in unbind.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadHistoryListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ReadHistoryListFragment target;

    public ReadHistoryListFragment_ViewBinding(ReadHistoryListFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReadHistoryListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;

        // The base class's fields are released last, mirroring the constructor, which binds them
        // first.
        super.unbind();
    }
}
