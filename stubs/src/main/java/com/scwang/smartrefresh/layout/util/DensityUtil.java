// Stand-in for SmartRefreshLayout 1.0's DensityUtil (not served by any registry; two files still
// import it by this name): dp to pixels, as SmartUtil.
package com.scwang.smartrefresh.layout.util;

/**
 * Unit conversion on the screen's density.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return SmartUtil.dp2px(dp);
    }
}
