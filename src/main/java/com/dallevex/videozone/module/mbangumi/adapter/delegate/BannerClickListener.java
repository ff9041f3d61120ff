/*
 * Forwards a click from the banner widget, with the clicked page index, to
 * BannerDelegate.handleBannerClick.
 */
package com.dallevex.videozone.module.mbangumi.adapter.delegate;

import com.youth.banner.listener.OnBannerListener;

class BannerClickListener implements OnBannerListener {

    final BannerDelegate delegate;

    BannerClickListener(BannerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void OnBannerClick(int pos) {
        delegate.handleBannerClick(pos);
    }
}
