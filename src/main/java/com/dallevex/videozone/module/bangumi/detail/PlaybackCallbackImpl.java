/*
 * Maps selector callbacks onto the fragment: index picks post to postSwitchBehind, and a name pick
 * opens a list fragment.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.videozone.module.bangumi.list2.BangumiListFragment;

class PlaybackCallbackImpl implements ItemSelector {
    final BangumiDetailFragment fragment;

    PlaybackCallbackImpl(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reset() {
        // Reset is the same as selecting index 0.
        fragment.postSwitchBehind(0);
    }

    @Override
    public void selectIndex(int index) {
        fragment.postSwitchBehind(index);
    }

    @Override
    public void selectName(String name) {
        // Opens BangumiListFragment, built from the given name.
        fragment.startFragment(BangumiListFragment.newInstance(name));
    }
}
