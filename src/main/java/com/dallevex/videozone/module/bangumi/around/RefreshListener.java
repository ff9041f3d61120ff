/*
 * Answers a pull-up load-more gesture: if the last response said more pages exist it asks the
 * presenter for the next page, otherwise it ends the footer in its no-more-data state without a
 * request.
 */
package com.dallevex.videozone.module.bangumi.around;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class RefreshListener implements OnLoadMoreListener {

    final BangumiAroundFragment fragment;

    RefreshListener(BangumiAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (fragment.hasMore) {
            fragment.loadPage(1);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
