package com.dallevex.videozone.module.login.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The input of the login pages: it reports its text changes to one OnTextChangeListener and gives
 * its text without surrounding spaces.
 */
public class XEditText extends AppCompatEditText {

    private OnTextChangeListener textChangeListener;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the listener set before; null removes it.
     */
    public void setOnXTextChangeListener(OnTextChangeListener listener) {
        if (textChangeListener != null) {
            removeTextChangedListener(textChangeListener);
        }
        textChangeListener = listener;
        if (listener != null) {
            addTextChangedListener(listener);
        }
    }

    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * Told before, during and after each change of the text.
     */
    public interface OnTextChangeListener extends TextWatcher {
    }
}
