/*
 * Adapts bottom-bar events to the controller: a play click only resyncs the portrait play icon,
 * and the screen toggle only ever enters fullscreen.
 */
package com.dallevex.keke.mediaplayer;

import android.view.View;

import com.dallevex.keke.mediaplayer.widget.bottom.BottomControlListener;

/**
 * 底部控件的点击回调，转交给控制器处理。
 */
class ControllerClickAdapter implements BottomControlListener {
    final CMediaPlayerController controller;

    ControllerClickAdapter(CMediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onPlayClick(View v) {
        // 同步竖屏暂停、播放图标
        controller.syncBottomPortraitState();

        return false;
    }

    @Override
    public void onScreenToggle() {
        // No-op when the controller has no player view.
        if (controller.playerView != null) {
            controller.playerView.enterFullscreen();
        }
    }


}
