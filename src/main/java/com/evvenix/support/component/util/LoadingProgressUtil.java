/*
 * Wraps one ProgressDialog, built with a fixed loading message, that show, hide and isShow all act
 * on.
 */
package com.evvenix.support.component.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "loading" dialog a screen shows while its requests run.
 */
public class LoadingProgressUtil {

    private final ProgressDialog mDialog;

    public LoadingProgressUtil(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中…");
    }

    public void show() {
        mDialog.show();
    }

    public void hide() {
        // The check lets hide be called when the dialog is not showing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }
}
