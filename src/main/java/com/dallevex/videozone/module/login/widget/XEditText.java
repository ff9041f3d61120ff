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

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnXTextChangeListener(OnTextChangeListener listener) {
        addTextChangedListener(listener);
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
