// Stand-in for Banner 1.4's OnBannerListener (not served by any registry).
package com.youth.banner.listener;

/**
 * Told which picture of the banner was tapped, counted from 0.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
