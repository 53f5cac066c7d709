/*
 * Looks up the three views of a member-type row by id and stores them in the holder's fields, then
 * sets those fields back to null on unbind.
 */
package com.evvenix.qjnn.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.qjnn.R;

public class MemberTypeListAdapter$ListHolder_ViewBinding implements Unbinder {
    private MemberTypeListAdapter.ListHolder target;

    /**
     * Each lookup is required: if source has no view with that id, or the view has another type,
     * Utils throws instead of leaving the field null.
     */
    public MemberTypeListAdapter$ListHolder_ViewBinding(MemberTypeListAdapter.ListHolder target, View source) {
        this.target = target;

        target.comicTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'comicTitle'", TextView.class);
        target.comicIntro = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'comicIntro'", TextView.class);
        target.memberItem = Utils.findRequiredViewAsType(source, R.id.member_item, "field 'memberItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberTypeListAdapter.ListHolder target = this.target;
        // unbind can run only once per binding, because the first call sets target to null and any
        // later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comicTitle = null;
        target.comicIntro = null;
        target.memberItem = null;
    }
}
