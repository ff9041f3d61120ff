/*
 * Clears the popup's window reference on dismiss, so the next show creates a new window and views.
 */
package com.dallevex.videozone.util.danmaku;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DanmakuBlockPopup popup;
    PopupDismissListener(DanmakuBlockPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        this.popup.popupWindow = null;
    }
}
