// Stand-in for Umeng U-Share's UMImage (not served by any registry).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A picture to share, given by its URL.
 */
public class UMImage {

    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
