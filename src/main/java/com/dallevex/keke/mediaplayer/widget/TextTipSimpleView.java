/*
 * Styles a TextView as a centred tip with white 18 sp text on the same translucent, rounded dark
 * box as the level popup; setTextTip only replaces the text.
 */
package com.dallevex.keke.mediaplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 中间文本提示框: the large centre text shown while a swipe seeks ("mm:ss/mm:ss").
 */
public class TextTipSimpleView extends TextView {

    public TextTipSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(4 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        // Vertical padding is half the side padding: at density 3 that is 30 px left and right and
        // 15 px top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setTextTip(String tip) {
        setText(tip);
    }
}
