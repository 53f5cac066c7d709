/*
 * Reads a colour attribute from the theme of the given context.
 */
package com.evvenix.qjnn.utils.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Colours of the app's theme, read from the context's theme.
 */
public class ThemeStore {

    /**
     * The theme's window background colour (android:colorBackground), white when unset.
     */
    public static int backgroundColor(Context context) {
        // A one-element attribute array, so index 0 below refers to colorBackground.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        try {
            return array.getColor(0, Color.WHITE);
        } finally {
            // Recycled in finally so the TypedArray is given back even when getColor throws.
            array.recycle();
        }
    }
}
