/*
 * Shared by the three type checkboxes. It finds which box changed by comparing references,
 * notifies the popup's listener and saves the hidden flag. Only when a type becomes hidden does it
 * log a shield event.
 */
package com.dallevex.videozone.ui.danmaku;

import android.widget.CompoundButton;

import com.dallevex.keke.mediaplayer.util.PlayerPrefs;

class DanmakuTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DanmakuSettingPopup popup;
    
    DanmakuTypeCheckListener(DanmakuSettingPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // report types: 0 scroll, 1 top, 2 bottom
        if (buttonView == popup.topCheckBox) {
            popup.notifyTopToggled(isChecked);
            // The stored flag follows the box, so the state restored in bindHeaderViews matches on
            // the next open; unchecking a box reports nothing.
            PlayerPrefs.setDanmakuTopHidden(isChecked);
            if (isChecked) {
                popup.reportShield(1);
            }
        }
        else if (buttonView == popup.scrollCheckBox) {
            popup.notifyScrollToggled(isChecked);
            PlayerPrefs.setDanmakuScrollHidden(isChecked);
            if (isChecked) {
                popup.reportShield(0);
            }
        }
        else if (buttonView == popup.bottomCheckBox) {
            popup.notifyBottomToggled(isChecked);
            PlayerPrefs.setDanmakuBottomHidden(isChecked);
            if (isChecked) {
                popup.reportShield(2);
            }
        }
    }
}
