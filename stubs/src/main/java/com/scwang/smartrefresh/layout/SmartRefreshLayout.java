// Stand-in for SmartRefreshLayout 1.1 (not served by any registry). Pull-to-refresh is handed on to
// the support library's SwipeRefreshLayout; loading more is started when the RecyclerView inside
// the layout is scrolled down to its end. Header and footer views of the library are not drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * A refresh layout around one list. Pulling down is possible only once an OnRefreshListener is set.
 * Loading more starts at most once until finishLoadMore, finishLoadMoreWithNoMoreData or
 * finishRefresh, and not at all while disabled or after the last page.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: inside this class OnRefreshListener is the SwipeRefreshLayout one.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData = false;
    private boolean loadingMore = false;
    private RecyclerView list;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new PullHandler());
        setEnabled(false);
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        setEnabled(listener != null);
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        loadingMore = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
        return this;
    }

    /**
     * Shows the refresh spinner and calls the refresh listener, as a pull would. False when there
     * is no listener or a refresh is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshListener == null || isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    private void watchList() {
        if (list == null) {
            list = findList(this);
            if (list != null) {
                list.addOnScrollListener(new EndWatcher());
            }
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void onListScrolled(RecyclerView recyclerView, int dy) {
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        if (loadMoreListener == null || !enableLoadMore || noMoreData || loadingMore || isRefreshing()) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Hands a pull on the SwipeRefreshLayout on to the refresh listener.
     */
    private class PullHandler implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            if (refreshListener != null) {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            } else {
                setRefreshing(false);
            }
        }
    }

    /**
     * Watches the list for a downward scroll that reaches its end.
     */
    private class EndWatcher extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onListScrolled(recyclerView, dy);
        }
    }
}
