package com.dallevex.videozone.module.vzdetail.comment;

import android.support.annotation.NonNull;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CommentFragment outer;

    LoadMoreListener(CommentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // A page is requested only while hasMore is set. Otherwise the layout's finishLoadMoreWithNoMoreData() is called and
        // nothing loads.
        if (outer.hasMore) {
            outer.loadPage(1);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
