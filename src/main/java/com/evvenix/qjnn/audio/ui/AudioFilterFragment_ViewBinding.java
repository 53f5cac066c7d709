/*
 * Connects AudioFilterFragment's grid and refresh layout to views found under the given root, and
 * clears them on unbind. Both lookups require their ids to exist with the expected types. unbind
 * nulls this.target first, so a second call throws.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AudioFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AudioFilterFragment target;

    public AudioFilterFragment_ViewBinding(AudioFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AudioFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only this fragment's two fields are cleared here; the parent binding clears its own
        // afterwards.
        target.mRecyclerView = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
