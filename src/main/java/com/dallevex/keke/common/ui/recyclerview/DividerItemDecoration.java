/*
 * getItemOffsets reserves a gap of dividerHeight after each row except the last, and onDraw paints
 * the divider into that same gap beneath the rows. Both skip the same rows, so the space and the
 * line stay in step.
 */
package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after every row but the last, for a vertical or horizontal linear list. The
 * divider is the given drawable (a light grey line when none), setDividerHeight px thick.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;

    private final Drawable divider;

    private int dividerHeight;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, null);
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.orientation = orientation;
        // A ColorDrawable reports no intrinsic size (-1), so through Math.max the default divider
        // ends up 1 px thick.
        this.divider = divider != null ? divider : new ColorDrawable(0xFFE5E5E5);
        this.dividerHeight = Math.max(1, orientation == LinearLayoutManager.HORIZONTAL
                ? this.divider.getIntrinsicWidth() : this.divider.getIntrinsicHeight());
    }

    /**
     * Not clamped: 0 removes both the gap and the line. The new value is used on the next layout
     * and draw.
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views whose adapter position is not known, such as ones being
        // removed. The last row is judged by the item count in state.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom());
            } else {
                // The line starts past the child's margin, where the decoration gap lies. A child
                // with bottom 200, bottomMargin 8 and a 1 px divider fills 208 to 209, across the
                // padded width.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight);
            }
            divider.draw(c);
        }
    }
}
