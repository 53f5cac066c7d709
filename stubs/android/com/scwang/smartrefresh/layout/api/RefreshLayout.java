/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served here): the refresh layout as its listeners see it.
 * Own code written from the app's calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that runs a refresh or a load-more on request and keeps that state until it is finished.
 */
public interface RefreshLayout {

    /** Starts a refresh as a user's pull would; false when one is already running or refresh is off. */
    boolean autoRefresh();

    /** Ends a running refresh, so a new pull can start one. */
    void finishRefresh();

    /** Ends a running load-more, so a new pull can start one. */
    void finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
