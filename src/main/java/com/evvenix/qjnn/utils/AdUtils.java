/*
 * One helper that sends a url to whatever app handles ACTION_VIEW.
 */
package com.evvenix.qjnn.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an ad's page outside the app.
 */
public class AdUtils {

    /** Hands the url to the device's browser; tells the user when none can open it. */
    public static void openByBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HintUtils.showToast(activity, "没有可以打开网页的浏览器");
        }
    }
}
