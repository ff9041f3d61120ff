/*
 * Forwards a tap on the block-keyword row to the settings popup's listener, and does nothing while
 * no listener is set.
 */
package com.dallevex.videozone.ui.danmaku;

import android.view.View;

class BlockKeywordClickListener implements View.OnClickListener {
    final DanmakuSettingPopup popup;
    
    BlockKeywordClickListener(DanmakuSettingPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onBlockKeywordClick();
        }
    }
}
