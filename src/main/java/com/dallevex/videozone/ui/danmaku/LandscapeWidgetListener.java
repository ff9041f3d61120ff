/*
 * Handles the landscape bottom bar. The settings button opens the danmaku settings panel over the
 * player. The input button opens the top text input for a signed-in user and the login page
 * otherwise. A dismiss request closes the panel and its menus. Both click handlers return true in
 * every case.
 */
package com.dallevex.videozone.ui.danmaku;

import android.app.Activity;
import android.view.View;

import com.dallevex.keke.mediaplayer.widget.bottom.BottomLandscapeWidgetView;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;

class LandscapeWidgetListener implements BottomLandscapeWidgetView.InteractionListener {
    final DanmakuController controller;
    final DanmakuSettingPopup popup;
    
    LandscapeWidgetListener(DanmakuController controller, DanmakuSettingPopup popup) {
        this.controller = controller;
        this.popup = popup;
    }
    
    @Override
    public boolean onSettingClick(View v) {
        popup.show(controller.playerView);
        return true;
    }
    
    @Override
    public boolean onInputClick(View v) {
        // Opening the input also pauses the danmaku layer.
        if (LoginHelper2.isLoggedIn()) {
            controller.playerView.setTopInputDanmakuViewVisibility(View.VISIBLE);
            controller.playerView.pauseDanmaku();
        }
        else {
            // With no context nothing opens; an Activity gets startLoginPage, and any other
            // context gets showLoginPage.
            if (controller.context != null) {
                if (controller.context instanceof Activity) {
                    LoginHelper.startLoginPage((Activity) controller.context);
                }
                else {
                    LoginHelper.showLoginPage(controller.context);
                }
            }
        }
        return true;
    }
    
    @Override
    public void onDismissPopup() {
        popup.dismiss();
    }
}
