package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dallevex.videozone.R;

/**
 * The value half of a profile row (nick, gender, birthday, area, signature): one line, right
 * aligned, cut off with an ellipsis. The row is tapped to edit it.
 */
public class UserInfoCell extends TextView {

    public UserInfoCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(ContextCompat.getColor(context, R.color.color_86));
    }

    public void setContent(String content) {
        setText(content);
    }
}
