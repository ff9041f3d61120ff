/*
 * A horizontal, centred row of a spinner and a text. setState switches which of them show and
 * whether the row has vertical padding, and records the state for getState.
 */
package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of a paged list: empty and flat (Normal), a spinner with 正在加载... (Loading), or the
 * end text (TheEnd).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading
    }

    private State state = State.Normal;

    private final ProgressBar progressBar;

    private final TextView textView;

    private final int padding;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp. It is the horizontal padding in every state, the vertical padding when not
        // Normal, and halved as the gap left of the text. The spinner below is a 20 dp square.
        padding = Math.round(12 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF999999);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in Normal, so the footer takes no height until another state is set.
        setState(State.Normal, null);
    }

    public State getState() {
        return state;
    }

    /**
     * message replaces the default text of the state when not empty.
     */
    public void setState(State state, String message) {
        this.state = state;
        switch (state) {
            case Loading:
                progressBar.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);
                textView.setText(TextUtils.isEmpty(message) ? "正在加载..." : message);
                break;
            case TheEnd:
                progressBar.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                textView.setText(TextUtils.isEmpty(message) ? "没有更多了" : message);
                break;
            default:
                // Normal hides both children, and the message is ignored.
                progressBar.setVisibility(GONE);
                textView.setVisibility(GONE);
                break;
        }
        // Normal takes no height, so the row is not seen.
        int vertical = state == State.Normal ? 0 : padding;
        // At density 2, padding is 24 px: Loading and TheEnd pad 24 on all sides, while Normal
        // pads 24, 0, 24, 0.
        setPadding(padding, vertical, padding, vertical);
    }
}
