/*
 * Intercepts the top danmaku input box, and sending requires sign-in. Without it, the login flow
 * starts and false is returned. With it, the text is shown locally at once and the input closes.
 * Unless the player is in an error state, the text also goes to the server through DanmakuService
 * with the saved color, type, position and scene type. Type changes are saved to DanmakuConfig.
 */
package com.dallevex.videozone.ui.danmaku;

import android.app.Activity;

import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.widget.top.TopInputDanmakuView;
import com.dallevex.videozone.module.danmaku.DanmakuService;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;

class TopInputListener implements TopInputDanmakuView.InputInterceptor {
    final DanmakuController controller;
    
    TopInputListener(DanmakuController controller) {
        this.controller = controller;
    }
    
    @Override
    public boolean onSendContent(String content) {
        if (!LoginHelper2.isLoggedIn()) {
            // A null context skips the login prompt but still returns false.
            if (controller.context != null) {
                if (controller.context instanceof Activity) {
                    LoginHelper.ensureLoggedIn((Activity) controller.context);
                }
                else {
                    LoginHelper.showLoginPage(controller.context);
                }
            }
            return false;
        }
        else {
            controller.playerView.getDanmakuHelper().addTextDanmaku(content, true);
            controller.playerView.getMediaPlayerController().hideTopInput();
            // In the error state the local danmaku stays but no request is sent; true is returned
            // either way.
            if (controller.playerView.isError()) {
                return true;
            }
            else {
                DanmakuService.getInstance().sendDanmakuRequest(content, "" + DanmakuConfig.getColorStr(), DanmakuConfig.getSavedTypeIndex(), controller.playerView.getCurrentPosition(), PlayerDataCenter.getInstance().getCurrentSceneType());
                return true;
            }
        }
    }
    
    @Override
    public boolean onBackPressed() {
        return false;
    }
    
    @Override
    public boolean onTypeChanged(int index) {
        DanmakuConfig.setType(index);
        return false;
    }
}
