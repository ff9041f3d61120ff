// Stand-in for SmartRefreshLayout 1.1's RefreshLayout (not served by any registry): the calls the
// app makes on the layout, implemented by SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners and pages see it.
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    boolean autoRefresh();
}
