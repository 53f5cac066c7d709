/*
 * Static helpers that start a screen by class, by class plus extras, or by a ready Intent, and
 * close the current screen with finish.
 */
package com.evvenix.support.component.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Moving between screens.
 */
public class ActivityUtils {

    public static void next(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Opens cls with extras.
     */
    public static void next(Activity activity, Class<?> cls, Bundle extras) {
        activity.startActivity(new Intent(activity, cls).putExtras(extras));
    }

    public static void next(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Closes the screen, back to the one that opened it.
     */
    public static void goBack(Activity activity) {
        // finish ends only this activity, and the screen shown next is the one below it on the
        // back stack.
        activity.finish();
    }
}
