/*
 * A SwitchCompat with one extra method that changes the checked state without animating.
 */
package com.dallevex.keke.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch; setCheckedImmediately changes the state without the thumb animation.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        // Ends the thumb transition that setChecked just started, so the new state appears at
        // once.
        jumpDrawablesToCurrentState();
    }
}
