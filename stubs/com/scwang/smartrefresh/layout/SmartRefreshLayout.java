// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one scrolling
// view; pulling it down while the view is at its top starts a refresh, which lasts until finishRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    /** The pull reaches the refresh once it is this long. */
    private float triggerDistance() {
        return 64 * getResources().getDisplayMetrics().density;
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && contentAtTop()
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            if (ev.getY() - downY >= triggerDistance() && !refreshing) {
                refreshing = true;
                if (onRefreshListener != null) onRefreshListener.onRefresh(this);
            }
        }
        return pulling || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
