/*
 * LinearLayout that keeps every touch from its child views while no user is signed in, by
 * intercepting all events then; once someone is signed in it falls back to the normal interception
 * rules.
 */
package com.dallevex.videozone.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dallevex.videozone.module.login.LoginHelper2;

public class InterceptLinearLayout extends LinearLayout {
    
    public InterceptLinearLayout(Context context) {
        super(context);
    }
    
    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this layout's own onTouchEvent instead of to the
        // children.
        return !LoginHelper2.isLoggedIn() || super.onInterceptTouchEvent(ev);
    }
}
