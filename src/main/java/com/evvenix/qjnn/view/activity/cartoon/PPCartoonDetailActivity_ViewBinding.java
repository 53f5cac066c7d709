/*
 * Binds PPCartoonDetailActivity's WebView, list, refresh button and refresh layout by id, and
 * nulls them on unbind. The superclass binding handles BackActivity's views first.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class PPCartoonDetailActivity_ViewBinding extends BackActivity_ViewBinding {
    private PPCartoonDetailActivity target;

    @UiThread
    public PPCartoonDetailActivity_ViewBinding(PPCartoonDetailActivity target) {
        // The decor view is the lookup root, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PPCartoonDetailActivity_ViewBinding(PPCartoonDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_title_refresh, "field 'llRefresh'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PPCartoonDetailActivity target = this.target;
        // Unbinding twice throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.recyclerView = null;
        target.llRefresh = null;
        target.refreshLayout = null;

        // The base class fields are cleared last.
        super.unbind();
    }
}
