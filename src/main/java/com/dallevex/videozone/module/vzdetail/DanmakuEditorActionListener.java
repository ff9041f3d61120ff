/*
 * Sends the text in the fragment's danmaku edit box when the Enter key is released. The text is
 * trimmed, drawn on the player at once, sent through DanmakuService, cleared from the box and
 * reported through the fragment.
 */
package com.dallevex.videozone.module.vzdetail;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.module.danmaku.DanmakuService;
import com.dallevex.videozone.module.login.LoginHelper;

class DanmakuEditorActionListener implements TextView.OnEditorActionListener {

    final VzDetailFragment fragment;

    DanmakuEditorActionListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // A null KeyEvent, which Android passes for IME action buttons, makes the method return
        // false. A null activity skips the ensureLoggedIn check and goes on.
        if (event != null && (fragment.getActivity() == null || !LoginHelper.ensureLoggedIn(fragment.getActivity()))) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                handled = true;
            }

            // Enter key-down is consumed without sending, so one press sends the text once, on
            // ACTION_UP; every other key returns false.
            if (handled && event.getAction() != KeyEvent.ACTION_UP) {
                handled = true;
            } else if (handled) {
                if (ActivityUtils.canProceed()) {
                    String damukuContent = fragment.danmuEdit.getText().toString().trim();
                    // Blank or whitespace-only input is dropped, but Enter is still reported as
                    // handled.
                    if (!TextUtils.isEmpty(damukuContent)) {
                        fragment.playerView.getDanmakuHelper().addTextDanmaku(damukuContent, true);
                        DanmakuService.getInstance().sendDanmaku(damukuContent);
                        fragment.danmuEdit.setText("");
                        fragment.reportBarrage(damukuContent);
                    }
                }
            }
        }
        return handled;
    }
}
