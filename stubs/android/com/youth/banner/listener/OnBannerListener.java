/*
 * Stand-in for Banner 1.4 (not served here): the slide tap callback. Own code written from the app's
 * calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The slide at position (the index into the list given to setImages) was tapped. */
    void OnBannerClick(int position);
}
