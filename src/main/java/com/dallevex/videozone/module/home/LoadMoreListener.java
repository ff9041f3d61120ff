/*
 * Handles the footer's load-more gesture. While the last reply reported more data, it asks
 * loadData(1, 1) for the next video page; otherwise it closes the footer in the no-more-data
 * state, which showLoading clears on a later reply.
 */
package com.dallevex.videozone.module.home;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final HomeFragment fragment;

    LoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (fragment.loadMoreEnabled) {
            fragment.loadData(1, 1);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
