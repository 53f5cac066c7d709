/*
 * A single helper that puts the package name in front of the text and hashes the result.
 */
package com.evvenix.qjnn.utils;

import android.content.Context;

public class AppTool {

    /**
     * The MD5 of the text salted with the app's package, as the request headers sign it.
     */
    public static String getMD5String(Context context, String text) {
        return StringUtils.getMD5(context.getPackageName() + text);
    }
}
