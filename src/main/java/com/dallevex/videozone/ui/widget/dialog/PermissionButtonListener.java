/*
 * Passes a click on the permission button to the caller's PermissionClickListener together with
 * the dialog, so the caller decides what happens next.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;

final class PermissionButtonListener implements View.OnClickListener {

    final PermissionDialog.PermissionClickListener listener;
    final Dialog dialog;

    PermissionButtonListener(PermissionDialog.PermissionClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onPositiveClick(v, dialog);
    }
}
