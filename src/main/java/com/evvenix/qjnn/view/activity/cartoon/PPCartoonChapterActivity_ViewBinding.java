/*
 * Binds the eight annotated views of PPCartoonChapterActivity by id and clears them on unbind. The
 * superclass binding handles BackActivity's own views first.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;
import com.evvenix.qjnn.widget.CoverImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PPCartoonChapterActivity_ViewBinding extends BackActivity_ViewBinding {
    private PPCartoonChapterActivity target;

    @UiThread
    public PPCartoonChapterActivity_ViewBinding(PPCartoonChapterActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PPCartoonChapterActivity_ViewBinding(PPCartoonChapterActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is absent from the layout or has
        // another view type, instead of leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
        target.mThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumb'", CoverImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mFloatFav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFloatFav'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        PPCartoonChapterActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
        target.mAuthor = null;
        target.mDesc = null;
        target.mType = null;
        target.mThumb = null;
        target.refreshLayout = null;
        target.mFloatFav = null;

        // The base class clears its own fields after this class's fields are nulled.
        super.unbind();
    }
}
