/*
 * Gives an activity's screen width by filling DisplayMetrics from the default display of its
 * window.
 */
package com.evvenix.support.component.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Device facts.
 */
public class AndroidApiUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics writes into the object passed in and returns nothing.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
