/*
 * Keeps in the fragment's reportCount the furthest list position seen so far. Each time scrolling
 * stops, it reads the last visible position and keeps whichever value is larger.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollPositionTracker extends RecyclerView.OnScrollListener {
    final CommentFragment outer;

    ScrollPositionTracker(CommentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Skipped while the adapter is empty. For example, reportCount 5 with last visible
            // position 3 stays 5, and last visible 8 raises it to 8.
            if (outer.adapter.getItemCount() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) outer.recyclerView.getLayoutManager();
                int maxPos = layoutManager.findLastVisibleItemPosition();
                if (outer.reportCount < maxPos) {
                    outer.reportCount = maxPos;
                }
            }
        }
    }
}
