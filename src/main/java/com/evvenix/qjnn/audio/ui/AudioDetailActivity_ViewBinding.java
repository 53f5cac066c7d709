/*
 * Connects AudioDetailActivity's bound view fields to the views of its layout, and clears them
 * again. The one-argument constructor looks them up in the window's decor view. Each lookup
 * requires its id to exist with the expected type, so a layout missing one of these ids fails when
 * the binding is created. unbind may run only once: it nulls the fields and then lets the parent
 * binding clear its own.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;
import com.evvenix.qjnn.widget.CoverImageView;

public class AudioDetailActivity_ViewBinding extends BackActivity_ViewBinding {
    private AudioDetailActivity target;

    public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AudioDetailActivity_ViewBinding(AudioDetailActivity target, View source) {
        // The parent binding runs first, so its own fields are set before this screen's.
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", CoverImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
        target.mFav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFav'", TextView.class);
        target.flPlayBar = Utils.findRequiredViewAsType(source, R.id.fl_play_bar, "field 'flPlayBar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AudioDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the check above and throws.
        this.target = null;

        target.mRecyclerView = null;
        target.mCover = null;
        target.mTitle = null;
        target.mAuthor = null;
        target.mFav = null;
        target.flPlayBar = null;

        super.unbind();
    }
}
