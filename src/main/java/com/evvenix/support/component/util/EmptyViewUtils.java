/*
 * Builds a bare, padded, centred TextView that shows a drawable above a line of coloured text, for
 * a screen to show when its list is empty.
 */
package com.evvenix.support.component.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The view a screen shows when it has nothing to list.
 */
public class EmptyViewUtils {

    /**
     * A centred text in the given colour under the given picture.
     */
    public static View getEmptyView(Context context, int drawableId, String text, int textColor) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The padding is 40 raw pixels on each side, not scaled by screen density.
        view.setPadding(40, 40, 40, 40);
        // The drawable goes in the top slot only, and a drawableId of 0 leaves the view without a
        // picture.
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        view.setText(text);
        view.setTextColor(textColor);
        return view;
    }
}
