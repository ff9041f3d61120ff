/*
 * When the player switches source, asks the presenter to reload play info for the fragment's
 * current page and object type, passing the new source as the clarity.
 */
package com.dallevex.videozone.module.vzdetail;

import com.dallevex.keke.mediaplayer.callback.SourceListener;

class PlayerSwitchListener implements SourceListener {

    final VzDetailFragment fragment;

    PlayerSwitchListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSourceChanged(String newSource) {
        ((VzDetailPresenter) fragment.getPresenter()).loadVideoData(fragment.pageId, fragment.objectType, newSource);
    }
}
