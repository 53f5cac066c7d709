/*
 * Connects a ProgressDialogFragment to its layout: the constructor finds the progress bar and text
 * view in the given root view and stores them in the fragment's fields, and unbind later clears
 * them, so it must follow construction and may run only once.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.qjnn.R;

/**
 * @desc Progress Dialog Fragment view binder
 */
public class ProgressDialogFragment_ViewBinding implements Unbinder {
    private ProgressDialogFragment target;

    public ProgressDialogFragment_ViewBinding(ProgressDialogFragment target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.dialog_progress_text, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgressDialogFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mTextView = null;
    }
}
