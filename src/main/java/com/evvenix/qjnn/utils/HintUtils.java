/*
 * Shows short toast messages and skips them when no Context is given.
 */
package com.evvenix.qjnn.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息。
 */
public class HintUtils {

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
