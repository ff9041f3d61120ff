/*
 * Runs when the settings window closes, and releases it only while dismissEnabled is set, so
 * closes during a row menu keep the window.
 */
package com.dallevex.videozone.ui.danmaku;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DanmakuSettingPopup popup;
    
    PopupDismissListener(DanmakuSettingPopup popupWindow) {
        this.popup = popupWindow;
    }
    
    @Override
    public void onDismiss() {
        if (popup.dismissEnabled) {
            popup.releaseWindow();
        }
    }
}
