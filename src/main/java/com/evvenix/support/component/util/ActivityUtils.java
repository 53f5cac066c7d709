package com.evvenix.support.component.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Moving between screens.
 */
public class ActivityUtils {

    public static void next(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void next(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Closes the screen, back to the one that opened it.
     */
    public static void goBack(Activity activity) {
        activity.finish();
    }
}
