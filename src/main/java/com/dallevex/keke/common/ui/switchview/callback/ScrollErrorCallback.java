package com.dallevex.keke.common.ui.switchview.callback;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;

import com.dallevex.videozone.R;

/**
 * Error state inside a scrolling container (for targets that scroll, such as a pull-to-refresh
 * list): the comm_exception view (exception_tv, refresh_tv); a tap reloads.
 */
public class ScrollErrorCallback extends Callback {

    @Override
    public View onCreateView(Context context) {
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setFillViewport(true);
        LayoutInflater.from(context).inflate(R.layout.comm_exception, scrollView, true);
        return scrollView;
    }
}
