/*
 * On each forward scroll of a linear list, checks whether the last adapter row is visible and, if
 * so, calls the overridable onLoadNextPage.
 */
package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when the list is scrolled forward and its last row is visible.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Zero deltas, as after a layout pass, and backward scrolls are ignored, as are non-linear
        // layout managers.
        if ((dx <= 0 && dy <= 0) || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        // Holds on every forward scroll event while the last row stays visible, so one page can be
        // requested several times.
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    public void onLoadNextPage(View view) {
    }
}
