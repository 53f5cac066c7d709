/*
 * Reads one string meta-data value from the app's own manifest application entry.
 */
package com.evvenix.qjnn.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UIUtils {

    /**
     * A meta-data value of the application's manifest entry, or null when it is not there.
     */
    public static String getMetaDate(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the entry declares no meta-data. getString also returns null
            // for a missing key or for a value that is not a string, such as an integer.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
