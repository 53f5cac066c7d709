/*
 * ButterKnife view binding for NewBookSourceFragment: the constructor finds five views in the
 * inflated layout and stores them in the fragment's fields, and unbind clears them again before
 * the base binding unbinds.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;

public class NewBookSourceFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NewBookSourceFragment target;

    public NewBookSourceFragment_ViewBinding(NewBookSourceFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when a view with this id is missing or has another type,
        // and the quoted field name appears in that error. Layout ids and these calls must change
        // together.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_search, "field 'llSearch'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewBookSourceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind fail with the exception above, so the fields
        // are never nulled twice.
        this.target = null;

        target.toolbar = null;
        target.llContent = null;
        target.recyclerView = null;
        target.searchView = null;
        target.llSearch = null;

        super.unbind();
    }
}
