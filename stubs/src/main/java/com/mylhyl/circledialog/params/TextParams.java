// Stand-in for CircleDialog 2.x's TextParams (not served by any registry).
package com.mylhyl.circledialog.params;

/**
 * Settings of the message text: its words, padding (left, top, right, bottom, px), colour and size (px).
 * A colour or size of 0 keeps the default.
 */
public class TextParams {
    public String text;
    public int[] padding;
    public int textColor;
    public int textSize;
}
