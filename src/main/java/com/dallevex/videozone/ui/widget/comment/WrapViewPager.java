/*
 * Measures every child page against the available height and fixes the pager's height to the
 * tallest one plus its vertical padding.
 */
package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager as tall as its tallest page when its height is not fixed (wrap_content).
 */
public class WrapViewPager extends ViewPager {

    private static final int MAX_SIZE = (1 << 30) - 1;

    public WrapViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            // AT_MOST caps pages at the parent's limit; UNSPECIFIED uses MAX_SIZE, the largest
            // size a MeasureSpec can carry.
            int limit = mode == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightMeasureSpec) : MAX_SIZE;
            int childHeightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(widthMeasureSpec, childHeightSpec);
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
            // Pages measuring 120 and 200 px with 8 px padding top and bottom give 216 px; with no
            // children only the padding remains.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
