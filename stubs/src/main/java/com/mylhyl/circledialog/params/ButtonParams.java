// Stand-in for CircleDialog 2.x's ButtonParams (not served by any registry).
package com.mylhyl.circledialog.params;

import android.view.View;

/**
 * Settings of one button: its text, click listener, colour and size (px).
 * A colour or size of 0 keeps the default.
 */
public class ButtonParams {
    public String text;
    public View.OnClickListener listener;
    public int textColor;
    public int textSize;
}
