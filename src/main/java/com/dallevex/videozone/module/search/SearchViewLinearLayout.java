/*
 * LinearLayout that reports each ACTION_UP reaching its dispatchTouchEvent to an optional
 * listener, then dispatches the event normally. This covers lifts over its children as well, not
 * just over empty space in the layout. The four constructors mirror LinearLayout's, and the
 * four-argument one needs API 21.
 */
package com.dallevex.videozone.module.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SearchViewLinearLayout extends LinearLayout {

    public interface OnTouchOutsideListener {
        boolean onTouchOutside();
    }

    OnTouchOutsideListener touchListener;

    public SearchViewLinearLayout(Context context) {
        super(context);
    }

    public SearchViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchViewLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchViewLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the final finger lift triggers the listener; down, move, cancel and secondary
        // pointer-up events pass through silently.
        if (event.getAction() == MotionEvent.ACTION_UP && touchListener != null) {
            touchListener.onTouchOutside();
        }
        // Dispatch always continues whatever the listener did, so children still receive the
        // event.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns this for chaining; passing null turns the callback off.
     */
    public SearchViewLinearLayout setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        touchListener = listener;
        return this;
    }
}
