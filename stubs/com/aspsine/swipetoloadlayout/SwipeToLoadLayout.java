// Stand-in for SwipeToLoadLayout's com.aspsine.swipetoloadlayout.SwipeToLoadLayout: wraps the
// child with id swipe_target; pulling down while that child is at its top starts a refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Setting it on starts a refresh through the listener. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) refreshListener.onRefresh();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Only stores the flag, and nothing scrolls or is called; in the library's layout, setting it
     * on starts the load-more footer and calls the load-more listener.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        boolean atTop = target == null || !target.canScrollVertically(-1);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && atTop && !refreshing && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > touchSlop * 4) setRefreshing(true);
        return true;
    }
}
