// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout a refresh listener is given.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
