/*
 * Forwards a tap on the manage row to the popup, which opens the block manager anchored to the
 * tapped view.
 */
package com.dallevex.videozone.ui.danmaku;

import android.view.View;

class ManageClickListener implements View.OnClickListener {
    final DanmakuSettingPopup popup;
    
    ManageClickListener(DanmakuSettingPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onClick(View v) {
        popup.onPlaceholderClick(v);
    }
}
