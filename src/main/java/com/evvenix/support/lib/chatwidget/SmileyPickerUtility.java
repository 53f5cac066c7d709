/*
 * Shows or hides the soft keyboard for one EditText through InputMethodManager.
 */
package com.evvenix.support.lib.chatwidget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Showing and hiding the soft keyboard for a text field.
 */
public class SmileyPickerUtility {

    /**
     * Focuses the field and shows the keyboard for it, once the field is in its window.
     */
    public static void showKeyBoard(final EditText editText) {
        editText.requestFocus();
        // Posting to the view's queue runs the request after focus is taken and once the view is
        // attached; called straight away, showSoftInput can be ignored.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token, so the field has to be attached; flags of 0 hide
        // the keyboard however it was opened.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
