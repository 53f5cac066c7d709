package com.evvenix.base;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's day/night look and the colours its theme gives.
 */
public class ThemeUtil {

    /**
     * Whether the app is set to night mode.
     */
    public static boolean isNight() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /**
     * The colour the context's theme sets for a colour attribute such as R.attr.t_2.
     */
    public static int getTextColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
