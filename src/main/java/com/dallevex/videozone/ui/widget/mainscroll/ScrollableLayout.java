package com.dallevex.videozone.ui.widget.mainscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView of the Mine page; OnScrollChangedListener is what a page implements to follow its
 * vertical scroll position.
 */
public class ScrollableLayout extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY, int oldScrollY);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
