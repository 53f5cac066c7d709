/*
 * Butter Knife binding for PuzzleChooseActivity: the constructor finds the required
 * recycler_view_content RecyclerView in the source view and stores it in mRecyclerView, and unbind
 * nulls it before running the base unbind.
 */
package com.evvenix.qjnn.puzzle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class PuzzleChooseActivity_ViewBinding extends BackActivity_ViewBinding {
    private PuzzleChooseActivity target;

    public PuzzleChooseActivity_ViewBinding(PuzzleChooseActivity target) {
        // With no source given, the search covers the window's decor view, the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PuzzleChooseActivity_ViewBinding(PuzzleChooseActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PuzzleChooseActivity target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
