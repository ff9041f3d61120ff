/*
 * Converts the dp values to pixels once. It then gives each row a leading gap, and the last row a
 * trailing gap as well, along the list's orientation.
 */
package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty space around the rows of a linear list, in dp: edge before the first and after the last
 * row, space between rows, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;

    private final int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        this(context, spaceDp, spaceDp);
    }

    public SpaceItemDecoration(Context context, int edgeDp, int spaceDp) {
        // At density 3, 8 dp becomes 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.edge = Math.round(edgeDp * density);
        this.space = Math.round(spaceDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With edge 16 and space 8, three rows get 16/0, 8/0 and 8/16 before/after. A single row
        // gets 16 on both sides.
        int leading = position == 0 ? edge : space;
        int trailing = position == state.getItemCount() - 1 ? edge : 0;
        // GridLayoutManager extends LinearLayoutManager and so counts here. Any other layout
        // manager is treated as vertical.
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            outRect.set(leading, 0, trailing, 0);
        } else {
            outRect.set(0, leading, 0, trailing);
        }
    }
}
