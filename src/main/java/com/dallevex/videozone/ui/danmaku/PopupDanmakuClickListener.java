/*
 * Opens the copy/report menu for a tapped list row. It first clears dismissEnabled, so a dismiss
 * of the settings panel meanwhile keeps its window instead of releasing it.
 */
package com.dallevex.videozone.ui.danmaku;

import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class PopupDanmakuClickListener implements DanmakuListAdapter.OnDanmakuClickListener {
    final DanmakuSettingPopup popup;
    
    PopupDanmakuClickListener(DanmakuSettingPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onDanmakuClick(BaseDanmaku item, View parentView) {
        popup.dismissEnabled = false;
        popup.showMenu(item, parentView);
    }
}
