/*
 * Shows the given text as a toast for Toast.LENGTH_SHORT or Toast.LENGTH_LONG, and needs a thread
 * with a looper, usually the main one.
 */
package com.evvenix.support.component.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
