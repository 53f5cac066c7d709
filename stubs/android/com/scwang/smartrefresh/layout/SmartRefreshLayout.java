/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served here): pull-to-refresh and load-more around one
 * content view (usually a RecyclerView), with the 1.0.x "Loadmore" names. Own code written from the
 * app's calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps the content child. A drag down while the content cannot scroll further up starts a refresh;
 * a drag up while it cannot scroll further down starts a load-more. The drag must pass
 * {@link #TRIGGER_DP} dp before release. Only one of them runs at a time, until finishRefresh() or
 * finishLoadmore() ends it. While dragging, the content follows the finger at half the distance.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 48;
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    private int pulling = IDLE;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** The refresh listener runs on the next main-loop turn, as after a user's pull. */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        state = REFRESHING;
        handler.post(() -> {
            if (state == REFRESHING) {
                begin(REFRESHING);
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        // Ends at once; the library keeps the refreshing look briefly and animates its header
        // closed.
        if (state == REFRESHING) {
            state = IDLE;
        }
    }

    @Override
    public void finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    /**
     * Sees every touch before the content does, so a pull is taken over even while the content has
     * asked not to be intercepted (as a RecyclerView does while still flinging). Once a pull starts,
     * the content gets ACTION_CANCEL and the rest of the gesture stays here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            pulling = IDLE;
        }
        float dy = ev.getY() - downY;
        if (pulling == IDLE && action == MotionEvent.ACTION_MOVE) {
            pulling = pullFor(ev.getX() - downX, dy);
            if (pulling != IDLE) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (pulling == IDLE) {
            return super.dispatchTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
        }
        float pulled = pulling == REFRESHING ? Math.max(dy, 0) : Math.min(dy, 0);
        if (action == MotionEvent.ACTION_MOVE) {
            // Only the content moves; the library also shows a header or footer in the space the
            // pull opens, which this layout never draws.
            offsetContent(pulled / 2);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            offsetContent(0);
            if (action == MotionEvent.ACTION_UP && state == IDLE && Math.abs(pulled) >= triggerDistance) {
                state = pulling;
                begin(pulling);
            }
            pulling = IDLE;
        }
        return true;
    }

    /** What a mostly vertical drag of (dx, dy) from the touch-down would start now, or IDLE. */
    private int pullFor(float dx, float dy) {
        if (state != IDLE || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return IDLE;
        }
        if (dy > 0 && enableRefresh && !contentCanScroll(-1)) {
            return REFRESHING;
        }
        if (dy < 0 && enableLoadmore && !contentCanScroll(1)) {
            return LOADING;
        }
        return IDLE;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private void offsetContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** Hands the started state to its listener; without one there is nothing to wait for. */
    private void begin(int pull) {
        if (pull == REFRESHING && onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (pull == LOADING && onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        } else {
            // With no listener, the state drops back to IDLE at once here; the library instead
            // finishes such a refresh or load-more by itself after a few seconds.
            state = IDLE;
        }
    }
}
