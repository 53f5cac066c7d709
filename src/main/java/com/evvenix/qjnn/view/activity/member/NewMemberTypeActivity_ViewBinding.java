/*
 * Binds NewMemberTypeActivity's recycler view and intro text view to views found under a root
 * view, after the base-class bindings, and clears both fields again on unbind.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewMemberTypeActivity_ViewBinding extends BackActivity_ViewBinding {
    private NewMemberTypeActivity target;

    public NewMemberTypeActivity_ViewBinding(NewMemberTypeActivity target) {
        // With no explicit root, lookups search the window's decor view, so the activity's content
        // must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewMemberTypeActivity_ViewBinding(NewMemberTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'tvIntro'", TextView.class);
    }

    @Override
    public void unbind() {
        NewMemberTypeActivity target = this.target;
        // A second unbind fails fast instead of silently nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvIntro = null;

        super.unbind();
    }
}
