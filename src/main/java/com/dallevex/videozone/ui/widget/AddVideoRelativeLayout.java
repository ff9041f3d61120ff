/*
 * A RelativeLayout that passes touches to its children until intercept is switched on, after which
 * the layout takes each gesture itself.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class AddVideoRelativeLayout extends RelativeLayout {

    private boolean intercept = false ;

    public AddVideoRelativeLayout(Context context) {
        super(context);
    }

    public AddVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddVideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture from here on, so children stop getting its events. The
        // default, false, lets every event through.
        return intercept ;
    }

    /**
     * Returns this so the call can be chained.
     */
    public AddVideoRelativeLayout setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this ;
    }
}
