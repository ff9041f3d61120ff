/*
 * Shows the row of block links while the block switch is on, and removes it from layout (GONE)
 * while the switch is off, driven by the switch's check changes.
 */
package com.dallevex.videozone.ui.danmaku;

import android.view.View;
import android.widget.CompoundButton;

class BlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DanmakuSettingPopup popup;
    
    BlockSwitchListener(DanmakuSettingPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            popup.blockContainer.setVisibility(View.VISIBLE);
        }
        else {
            popup.blockContainer.setVisibility(View.GONE);
        }
    }
}
