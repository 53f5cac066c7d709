/*
 * Callback for a row's "more" action, carrying the row position.
 */
package com.evvenix.qjnn.audio.ui;

public interface OnMoreClickListener {
    void onMoreClick(final int position);
}
