/*
 * A vertical column of share target labels on translucent black; tapping a label sends its fixed
 * index to the listener.
 */
package com.dallevex.keke.mediaplayer.share;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 全屏分享面板: the share targets in a column at the right of the player. A tap hands the target's
 * index to the listener: 0 QQ, 1 QQ空间, 2 微信, 3 朋友圈, 5 复制链接.
 */
public class ShareLayout extends LinearLayout {
    private static final String[] TARGET_NAMES = {"QQ", "QQ空间", "微信", "朋友圈", "复制链接"};
    /**
     * Pairs by position with TARGET_NAMES, so both arrays must stay the same length; index 4 is
     * never sent.
     */
    private static final int[] TARGET_INDEXES = {0, 1, 2, 3, 5};

    private OnShareClickListener shareListener;

    public ShareLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Black at alpha 0xCC, about 80 percent opaque.
        setBackgroundColor(0xCC000000);
        // 24 dp in pixels: at density 2.0 this is 48 px at the sides and 24 px above and below
        // each label.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        for (int i = 0; i < TARGET_NAMES.length; i++) {
            TextView target = new TextView(context);
            target.setText(TARGET_NAMES[i]);
            target.setTextColor(Color.WHITE);
            target.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            target.setGravity(Gravity.CENTER);
            target.setPadding(0, padding / 2, 0, padding / 2);
            // Copied into a final local so the click handler keeps this label's index rather than
            // the loop counter.
            final int index = TARGET_INDEXES[i];
            target.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set do nothing.
                    if (shareListener != null) {
                        shareListener.onShareSelected(index);
                    }
                }
            });
            addView(target, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setShareListener(OnShareClickListener listener) {
        shareListener = listener;
    }

    public interface OnShareClickListener {
        boolean onShareSelected(int index);
    }
}
