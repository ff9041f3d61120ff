/*
 * Holds the detail fragment that registers it as the player's clarity delegate; the source-change
 * callback takes no action.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.mediaplayer.callback.SourceListener;

class BangumiClarityListener implements SourceListener {
    /**
     * Owning detail screen, fixed at construction.
     */
    final BangumiDetailFragment fragment;

    BangumiClarityListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSourceChanged(String source) {

    }
}
