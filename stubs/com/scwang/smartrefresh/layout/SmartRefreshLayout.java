// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one scrolling
// view; pulling it down while the view is at its top starts a refresh, which lasts until finishRefresh,
// and pulling it up while the view is at its end (once a load-more listener is set) loads more, until
// finishLoadMore. A refresh header, when set, shows above the view while a refresh runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private RefreshHeader refreshHeader;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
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

    /** Also turns loading more on, as the library does when a load-more listener comes. */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        onRefreshListener = listener;
        onLoadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) removeView(refreshHeader.getView());
        refreshHeader = header;
        View view = header.getView();
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    /** Starts a refresh as a pull would: the header shows, and the listener hears of it on the next turn of the loop. */
    public boolean autoRefresh() {
        if (refreshing || !enableRefresh) return false;
        startRefresh();
        return true;
    }

    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (refreshHeader != null) {
            // The stay time that onFinish returns is ignored here and the header hides at once,
            // while SmartRefreshLayout keeps it that long and then animates it away.
            refreshHeader.onFinish(this, true);
            refreshHeader.getView().setVisibility(GONE);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
            refreshHeader.onStartAnimator(this, refreshHeader.getView().getHeight(), 0);
        }
        post(() -> {
            if (refreshing && onRefreshListener != null) onRefreshListener.onRefresh(this);
        });
    }

    /** The pull reaches the refresh once it is this long. */
    private float triggerDistance() {
        return 64 * getResources().getDisplayMetrics().density;
    }

    /** The scrolling view: the first child that is not the header. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshHeader == null || child != refreshHeader.getView()) return child;
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean contentAtEnd() {
        View content = content();
        return content == null || !content.canScrollVertically(1);
    }

    private boolean canLoadMore() {
        return enableLoadMore && onLoadMoreListener != null && !loading && !refreshing && !noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && enableRefresh && contentAtTop()) pulling = true;
            if (-dy > slop && canLoadMore() && contentAtEnd()) pulling = true;
        }
        return pulling;
    }

    /**
     * In this stub nothing moves during a pull and only the lift decides, whereas
     * SmartRefreshLayout drags the content and header along with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            float dy = ev.getY() - downY;
            if (dy >= triggerDistance() && !refreshing && enableRefresh) {
                startRefresh();
            } else if (-dy >= triggerDistance() && canLoadMore()) {
                loading = true;
                onLoadMoreListener.onLoadMore(this);
            }
        }
        return pulling || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
