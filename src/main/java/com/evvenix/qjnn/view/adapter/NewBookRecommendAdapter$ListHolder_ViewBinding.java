/*
 * Looks up the cover, title and introduction views of a new-book row by id and stores them in the
 * holder's fields, then sets those fields back to null on unbind.
 */
package com.evvenix.qjnn.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.widget.CoverImageView;

public class NewBookRecommendAdapter$ListHolder_ViewBinding implements Unbinder {
    private NewBookRecommendAdapter.ListHolder target;

    /**
     * Each lookup is required: a missing id, or a view of another type such as a cover that is not
     * a CoverImageView, makes Utils throw.
     */
    public NewBookRecommendAdapter$ListHolder_ViewBinding(NewBookRecommendAdapter.ListHolder target, View source) {
        this.target = target;

        target.comicTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'comicTitle'", TextView.class);
        target.comicIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'comicIntro'", TextView.class);
        target.coverImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverImageView'", CoverImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBookRecommendAdapter.ListHolder target = this.target;
        // unbind can run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comicTitle = null;
        target.comicIntro = null;
        target.coverImageView = null;
    }
}
