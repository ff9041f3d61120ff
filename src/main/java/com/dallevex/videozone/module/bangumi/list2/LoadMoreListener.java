/*
 * Answers the load-more gesture. It fetches the next page while the last response said more exist,
 * and otherwise ends the gesture in the no-more-data state.
 */
package com.dallevex.videozone.module.bangumi.list2;

import android.support.annotation.NonNull;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    final BangumiListFragment fragment;

    LoadMoreListener(BangumiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        if(fragment.hasMore) {
            fragment.loadPage(1);
        } else {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }
}
