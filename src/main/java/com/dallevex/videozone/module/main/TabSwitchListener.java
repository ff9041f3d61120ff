/*
 * Reacts to bottom tab selection by showing the fragment at the new index and hiding the one at
 * the old index, and turns a repeat tap on the home tab into a home refresh event.
 */
package com.dallevex.videozone.module.main;

import com.dallevex.keke.common.ui.bottomtab.listener.OnTabItemSelectedListener;
import com.dallevex.videozone.zbean.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;

class TabSwitchListener implements OnTabItemSelectedListener {

    final MainTabFragment owner;

    TabSwitchListener(MainTabFragment tabFragment) {
        this.owner = tabFragment;
    }

    @Override
    public void onSelected(int index, int oldIndex) {
        // Both indexes are used directly as slots in the fragments array, which relies on the tab
        // order matching the TAB_ constants.
        owner.showHideFragment(owner.fragments[index], owner.fragments[oldIndex]);
    }

    @Override
    public void onRepeat(int currentIndex) {
        if (currentIndex == MainTabFragment.TAB_HOME) {
            // 在首页时，点击进行刷新
            EventBus.getDefault().post(new HomeEvent.RefreshHome());
        }
    }
}
