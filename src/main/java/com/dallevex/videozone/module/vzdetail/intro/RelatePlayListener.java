/*
 * Switches the intro screen to a picked related video. It updates the fragment's objectId and
 * objectType, reloads the detail through IntroPresenter, and asks the parent VzDetailFragment, if
 * any, to refresh with the same video, page and type.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import com.dallevex.videozone.module.vzdetail.VzDetailFragment;
import com.dallevex.videozone.module.vzdetail.VzDetailView;

class RelatePlayListener implements VzDetailView {

    final IntroFragment fragment;

    RelatePlayListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestVideo(long videoId, long videoPageId, int objectType) {
        fragment.objectId = videoId;
        fragment.objectType = objectType;
        ((IntroPresenter) fragment.getPresenter()).loadDetail(videoId, objectType);
        VzDetailFragment parentFragment = (VzDetailFragment) fragment.getParentFragment();
        if (parentFragment != null) {
            parentFragment.refreshData(videoId, videoPageId, objectType);
        }
    }
}
