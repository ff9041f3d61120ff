package com.dallevex.videozone.ui.wheelpicker.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.dallevex.videozone.R;

/**
 * Base of the wheel pickers: a dimmed layer laid over the screen (or over parentView when one is
 * given) with the picker's content in contentContainer, sliding in at the bottom. Subclasses call
 * initContainer, setGravity, initAnimations and initEvents in that order, then fill
 * contentContainer.
 */
public class BasePickerView {

    private static final int DIM_COLOR = 0x60000000;

    protected final Context context;
    /**
     * Where the picker is laid; the activity's content view when left null.
     */
    protected ViewGroup parentView;
    protected ViewGroup contentContainer;
    /**
     * The view handed to the select listeners.
     */
    protected View clickView;

    protected int defaultButtonTextColor;
    protected int defaultTitleTextColor;
    protected int defaultTopBarColor;
    protected int defaultBackgroundColor;

    private FrameLayout rootView;
    private Animation inAnimation;
    private Animation outAnimation;
    private boolean dismissing;

    public BasePickerView(Context context) {
        this.context = context;
        defaultButtonTextColor = ContextCompat.getColor(context, R.color.app_color);
        defaultTitleTextColor = ContextCompat.getColor(context, R.color.color_39);
        defaultTopBarColor = ContextCompat.getColor(context, R.color.color_f6);
        defaultBackgroundColor = ContextCompat.getColor(context, R.color.white);
    }

    protected void initContainer(boolean outsideCancelable) {
        if (parentView == null) {
            Activity activity = findActivity(context);
            if (activity != null) {
                parentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        }
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(DIM_COLOR);
        contentContainer = new FrameLayout(context);
        // Taps on the picker itself must not reach the dimmed layer behind it.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOutsideCancelable(outsideCancelable);
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * Where the content sits on the screen; 0 keeps the bottom.
     */
    protected void setGravity(int gravity) {
        if (gravity != 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
            params.gravity = gravity;
            contentContainer.setLayoutParams(params);
        }
    }

    protected void initAnimations() {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
    }

    /**
     * Back closes the picker when isDismissible(); otherwise Back is swallowed while it shows.
     */
    protected void initEvents() {
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new PickerBackKeyListener(this));
    }

    /**
     * Whether a tap on the dimmed area outside the picker closes it. The layer takes the tap either
     * way, so the screen below never gets it.
     */
    public void setOutsideCancelable(boolean cancelable) {
        rootView.setOnClickListener(cancelable ? new PickerOutsideClickListener(this) : null);
        rootView.setClickable(true);
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (isShowing() || parentView == null) {
            return;
        }
        dismissing = false;
        parentView.addView(rootView);
        rootView.requestFocus();
        if (inAnimation != null) {
            contentContainer.startAnimation(inAnimation);
        }
    }

    /**
     * Slides the picker out, then takes it off the screen.
     */
    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        long delay = 0;
        if (outAnimation != null) {
            contentContainer.startAnimation(outAnimation);
            delay = outAnimation.getDuration();
        }
        rootView.postDelayed(new PickerRemoveTask(this), delay);
    }

    void removeFromParent() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        dismissing = false;
    }

    /**
     * Whether Back closes the picker.
     */
    public boolean isDismissible() {
        return true;
    }
}
