/*
 * Shrinks and fades ViewPager pages by their distance from the center, down to 85% size and half
 * opacity.
 */
package com.evvenix.qjnn.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pages of the ad dialog shrink and fade as they slide away from the middle, so the next card
 * shows beside the current one.
 */
public class NoticePagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the page in the middle, -1 and 1 for its neighbours.
        float offset = Math.min(1f, Math.abs(position));
        // Distance is capped at 1, so pages further away stay at the minimum. Halfway (0.5) gives
        // a scale of 0.925 and an alpha of 0.75.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
