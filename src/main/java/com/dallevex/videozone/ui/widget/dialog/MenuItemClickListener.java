/*
 * Binds one menu code to the sheet and, on a tap, hands that code to MenuDialog.onMenuItemClick.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.view.View;

/**
 * One entry of the share and report sheet.
 */
class MenuItemClickListener implements View.OnClickListener {
    final MenuDialog dialog;
    final int code;

    MenuItemClickListener(MenuDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        dialog.onMenuItemClick(code);
    }
}
