/*
 * Scroll and visibility helpers for RecyclerViews whose layout manager is a LinearLayoutManager;
 * any other manager type fails the cast with ClassCastException.
 */
package com.dallevex.videozone.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    public static void scrollToPosition(RecyclerView topicRecyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) topicRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Offset 0 aligns the item with the start edge of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public static int findLastVisiblePosition(RecyclerView mRecyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            return layoutManager.findLastVisibleItemPosition();
        }
        // With no layout manager the result is 0, the same value as the first position.
        return 0;
    }
}
