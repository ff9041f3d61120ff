/*
 * Runs taps on clickable spans inside a plain TextView by tracking which span a finger went down
 * on. onTouchEvent records that span on down, keeps the rest of the gesture away from normal click
 * handling while it is set, and runs it on up only if findSpan still finds the same span;
 * pressedSpan is the one piece of state carried between events.
 */
package com.dallevex.videozone.ui.widget.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView whose clickable spans (e.g. a user's nick) work without a movement method: a tap on a
 * span runs only that span, a tap elsewhere is an ordinary click of the view.
 */
public class FixTouchTextView extends TextView {

    private ClickableSpan pressedSpan;

    public FixTouchTextView(Context context) {
        super(context);
    }

    public FixTouchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forgets a span pressed before; called before the view is bound to other text.
     */
    public void resetTouchState() {
        pressedSpan = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getText() instanceof Spanned) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Consuming the down over a span keeps the view's own click listener from
                    // firing for this gesture; a down outside any span falls through to the normal
                    // handling.
                    pressedSpan = findSpan(event);
                    if (pressedSpan != null) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressedSpan != null) {
                        ClickableSpan span = pressedSpan;
                        pressedSpan = null;
                        // Lifting the finger off the span, or onto another one, drops the tap, but
                        // the event is still consumed.
                        if (span == findSpan(event)) {
                            span.onClick(this);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (pressedSpan != null) {
                        pressedSpan = null;
                        return true;
                    }
                    break;
                default:
                    if (pressedSpan != null) {
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan findSpan(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        // Touch points are in view coordinates; subtracting padding and adding scroll puts them in
        // the text layout's space.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character, so without this check a tap in
        // blank space beyond a line's end would hit a span ending there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
