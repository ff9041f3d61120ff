/*
 * Turns a color string into an ARGB int, falling back to white.
 */
package com.dallevex.keke.mediaplayer.util;

import android.graphics.Color;

import com.dallevex.keke.common.utils.StringUtils;

public class ColorUtil {
    public static int parseColor(String color) {
        int value = Color.WHITE;
        if (!StringUtils.isEmpty(color)) {
            // "0xFF0000" becomes "#FF0000". Only 7- or 9-character #RRGGBB or #AARRGGBB forms are
            // parsed, and anything else stays white.
            color = color.replace("0x", "#");
            if ((color.length() == 7 || color.length() == 9) && StringUtils.isColorString(color)) {
                value = Color.parseColor(color);
            }
        }
        return value;
    }
}
