/*
 * Draws one small round dot per page and recolours dots by index, so a pager can mark the page on
 * show by calling changeIndicator with the old and new positions.
 */
package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;

/**
 * A row of page dots; the dot of the page on show is in the app colour.
 */
public class IndicatorView extends LinearLayout {

    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_MARGIN_DP = 4;

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * One dot a page; the first is selected.
     */
    public void setIndicatorCount(int count) {
        removeAllViews();
        int size = DensityUtil.dpToPx(getContext(), DOT_SIZE_DP);
        int margin = DensityUtil.dpToPx(getContext(), DOT_MARGIN_DP);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, so setting one dot's colour leaves the others as
            // they are.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
            // The dot must be added first, since paintDot finds it by child index; a count of 0 or
            // less leaves the row empty.
            paintDot(i, i == 0);
        }
    }

    public void changeIndicator(int from, int to) {
        // The old dot is cleared before the new one is set, so from == to ends selected; an index
        // outside the dots, such as -1, is skipped.
        paintDot(from, false);
        paintDot(to, true);
    }

    private void paintDot(int index, boolean selected) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        GradientDrawable shape = (GradientDrawable) getChildAt(index).getBackground();
        shape.setColor(ContextCompat.getColor(getContext(), selected ? R.color.app_color : R.color.color_be));
    }
}
