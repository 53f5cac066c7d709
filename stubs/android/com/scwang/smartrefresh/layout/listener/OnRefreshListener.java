/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served here): the refresh callback.
 * Own code written from the app's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** A refresh has started; the receiver calls finishRefresh() when its data has arrived. */
    void onRefresh(RefreshLayout refreshlayout);
}
