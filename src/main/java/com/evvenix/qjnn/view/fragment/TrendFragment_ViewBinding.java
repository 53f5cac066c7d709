/*
 * Binds TrendFragment's tag container after the base binding's fields, and unbind clears it before
 * releasing the base fields; a second unbind throws because target is already null.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;

import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;

public class TrendFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TrendFragment target;

    public TrendFragment_ViewBinding(TrendFragment target, View source) {
        super(target, source);
        this.target = target;

        // The lookup fails unless R.id.tagcontainerLayout names a TagContainerLayout in the root
        // view.
        target.currentTags = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout, "field 'currentTags'", TagContainerLayout.class);
    }

    @Override
    public void unbind() {
        TrendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentTags = null;

        super.unbind();
    }
}
