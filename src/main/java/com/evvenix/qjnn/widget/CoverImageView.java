/*
 * An AppCompatImageView type that cover images are loaded into; it adds no behavior of its own.
 */
package com.evvenix.qjnn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ImageView that shows book, album and cartoon covers.
 */
public class CoverImageView extends AppCompatImageView {

    public CoverImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so the view can be declared in XML.
     */
    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
