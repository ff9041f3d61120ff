/*
 * Tracks how far the user has browsed the comment list. When scrolling stops and the list has
 * items, the last visible position is compared with the furthest position stored on the content
 * view. Only a new maximum is stored and reported to analytics.
 */
package com.dallevex.videozone.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class BangumiCommentScrollListener extends RecyclerView.OnScrollListener {
    final BangumiContentView contentView;

    BangumiCommentScrollListener(BangumiContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && contentView.commentAdapter.getItemCount() > 0) {
            // The cast requires the comment recycler to use a LinearLayoutManager or a subclass;
            // any other layout manager throws ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) contentView.commentRecycler.getLayoutManager();
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            // Only a strictly greater position reports, so scrolling back up or stopping at the
            // same place sends nothing. The count sent adds 1 to the zero-based position, e.g.
            // position 9 reports 10.
            if (lastVisiblePos > contentView.itemCount) {
                contentView.itemCount = lastVisiblePos;
                //评论浏览个数
                AnalyticsReporter.getInstance(contentView.getContext()).report("anipage_brcomment",
                        StatFactory.albumCount(contentView.subjectId, contentView.itemCount + 1));
            }
        }
    }
}
