// Stand-in for SmartRefreshLayout 1.1's SmartUtil (not served by any registry): dp to pixels.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Unit conversion on the screen's density.
 */
public class SmartUtil {

    public static int dp2px(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
