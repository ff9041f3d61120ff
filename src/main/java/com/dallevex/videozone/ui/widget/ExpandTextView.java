/*
 * In its constructor the view makes itself its own click listener and expand listener. A tap calls
 * toggle, and the base class's expand and collapse callbacks are passed on as onExpand and
 * onShrink to the single listener set by setExpandListener.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.videozone.ui.widget.comment.ExpandableTextView;

/**
 * An ExpandableTextView that opens and closes itself when tapped, reporting to one
 * OnExpandStateChangeListener (the bangumi intro).
 */
public class ExpandTextView extends ExpandableTextView
        implements View.OnClickListener, ExpandableTextView.OnExpandListener {

    private OnExpandStateChangeListener expandStateListener;

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Setting another OnClickListener later would replace this one and stop tap-to-toggle.
        setOnClickListener(this);
        addOnExpandListener(this);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops the reports.
     */
    public void setExpandListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    @Override
    public void onExpand(@NonNull ExpandableTextView view) {
        if (expandStateListener != null) {
            expandStateListener.onExpand(this);
        }
    }

    @Override
    public void onCollapse(@NonNull ExpandableTextView view) {
        // A collapse is reported as onShrink, and the view passed is this one rather than the
        // base-class argument.
        if (expandStateListener != null) {
            expandStateListener.onShrink(this);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpand(ExpandTextView textView);

        void onShrink(ExpandTextView textView);
    }
}
