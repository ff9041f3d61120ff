/*
 * Send-button handler for the danmaku edit box. When the login check passes, it trims the text
 * and, if anything is left, shows the fragment's first-danmaku tip, draws the text on the player,
 * sends it through DanmakuService, clears the box and reports it.
 */
package com.dallevex.videozone.module.vzdetail;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.module.danmaku.DanmakuService;
import com.dallevex.videozone.module.login.LoginHelper;

class SendDanmakuClickListener implements View.OnClickListener {

    final VzDetailFragment fragment;

    SendDanmakuClickListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null activity skips the login check and goes on; otherwise sending needs
        // ensureLoggedIn to return false.
        if ((fragment.getActivity() == null || !LoginHelper.ensureLoggedIn(fragment.getActivity()))) {
            if (ActivityUtils.canProceed()) {
                String damukuContent = fragment.danmuEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(damukuContent)) {
                    fragment.showDanmuFirstTip();
                    fragment.playerView.getDanmakuHelper().addTextDanmaku(damukuContent, true);
                    DanmakuService.getInstance().sendDanmaku(damukuContent);
                    fragment.danmuEdit.setText("");
                    fragment.reportBarrage(damukuContent);
                }
            }
        }
    }
}
