/*
 * Handles clicks on the block popup's close button by dismissing its window if one exists and is
 * showing; PopupDismissListener then clears the window reference.
 */
package com.dallevex.videozone.util.danmaku;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DanmakuBlockPopup popup;
    CloseClickListener(DanmakuBlockPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
        }
    }
}
