/*
 * Keeps the notice bar in step with the row at the top of the list on each user scroll. Callbacks
 * from any other RecyclerView are ignored. The single onScrolled that follows a programmatic jump
 * from scrollToIndex is swallowed through skipNextScroll, so jumps to row 0 or row 2 leave the
 * notice unchanged.
 */
package com.dallevex.videozone.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment fragment;

    ScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView == null || recyclerView != fragment.recyclerView) {
            return;
        }
        if (fragment.skipNextScroll) {
            fragment.skipNextScroll = false;
            return;
        }
        fragment.skipNextScroll = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            fragment.updateNoticeState(firstVisiblePosition);
        }
    }
}
