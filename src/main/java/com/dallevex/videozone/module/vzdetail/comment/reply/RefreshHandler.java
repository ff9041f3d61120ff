package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.support.annotation.NonNull;

/**
 * Load-more callback of the refresh layout.
 */
class RefreshHandler implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CommentReplyView view;

    RefreshHandler(CommentReplyView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // When hasMore is false no request is sent; only the layout's finishLoadMoreWithNoMoreData() is called.
        if (view.hasMore) {
            view.loadComments(1, view.parentCommentId);
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }
}
