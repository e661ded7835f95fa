// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shown above the content while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** A refresh starts (the header's height and the furthest it may be dragged). */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh ended; returns how long the header wants to stay, in ms. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
