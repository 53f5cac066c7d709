/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served here): the load-more callback, under the 1.0.x
 * "Loadmore" name the app uses. Own code written from the app's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    /** A load-more has started; the receiver calls finishLoadmore() when the next page has arrived. */
    void onLoadmore(RefreshLayout refreshlayout);
}
