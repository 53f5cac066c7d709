/*
 * Stand-in for PatternLockView (andrognito, not served here): turns a drawn pattern into a string.
 * Own code written from the app's calls.
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /** The dots' ids (row * 3 + column) in drawing order, e.g. "0124" for an L from the top left. */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder text = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                text.append(dot.getId());
            }
        }
        return text.toString();
    }
}
