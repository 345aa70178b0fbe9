// Stand-in for SmartRefreshLayout 1.1.x (not served): the layout interface handed to the listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Hides the load-more footer after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Hides the load-more footer now. */
    RefreshLayout finishLoadMore(boolean success);
}
