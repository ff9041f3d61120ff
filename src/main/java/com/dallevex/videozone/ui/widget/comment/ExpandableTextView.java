/*
 * Cuts text to a fixed number of lines and flips between that and unlimited lines on each
 * toggle(), telling every registered listener which way it went.
 */
package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text that is cut to a few lines (android:maxLines, else two) with an ellipsis, and shown whole
 * after toggle(); the next toggle() cuts it again. Listeners hear each change.
 */
public class ExpandableTextView extends TextView {

    private static final int DEFAULT_COLLAPSED_LINES = 2;

    private final int collapsedLines;
    private boolean expanded;
    private final List<OnExpandListener> expandListeners = new ArrayList<OnExpandListener>();

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getMaxLines() gives Integer.MAX_VALUE when no line limit is set and -1 when the height
        // is limited in pixels instead, so both fall back to two lines; android:maxLines="3" keeps
        // 3.
        int maxLines = getMaxLines();
        collapsedLines = maxLines > 0 && maxLines != Integer.MAX_VALUE ? maxLines : DEFAULT_COLLAPSED_LINES;
        setMaxLines(collapsedLines);
        if (getEllipsize() == null) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void addOnExpandListener(OnExpandListener listener) {
        expandListeners.add(listener);
    }

    public void toggle() {
        // Starts collapsed; listeners are told in the order they were added, after the new line
        // limit is in place, so they see the new state.
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        for (OnExpandListener listener : expandListeners) {
            if (expanded) {
                listener.onExpand(this);
            } else {
                listener.onCollapse(this);
            }
        }
    }

    public interface OnExpandListener {
        void onExpand(@NonNull ExpandableTextView view);

        void onCollapse(@NonNull ExpandableTextView view);
    }
}
