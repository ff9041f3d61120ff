/*
 * Consumes Enter key events on the signature field by returning true. IME actions that arrive
 * without a key event return false and keep their default handling.
 */
package com.dallevex.videozone.module.user.info;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
    final SignatureFragment fragment;

    EnterKeyListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
        return false;
    }
}
