/*
 * Key listener for a forced upgrade dialog: releasing the back key calls VZApplication.leaveApp.
 */
package com.dallevex.videozone.module.upgrade;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dallevex.videozone.application.VZApplication;

final class UpdateKeyListener implements DialogInterface.OnKeyListener {

    UpdateKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    VZApplication.leaveApp();
                    break;
            }
        }
        // Always returns false, so the event is not consumed and the dialog's normal key handling
        // still runs.
        return false;
    }
}
