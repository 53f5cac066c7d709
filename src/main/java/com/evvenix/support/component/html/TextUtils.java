/*
 * Wraps android.text.TextUtils.isEmpty, which is true both for null and for a zero-length text.
 */
package com.evvenix.support.component.html;

/**
 * Text checks; the same as Android's TextUtils, which this hands on to.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }
}
