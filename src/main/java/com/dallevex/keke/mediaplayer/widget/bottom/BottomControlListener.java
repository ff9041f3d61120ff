package com.dallevex.keke.mediaplayer.widget.bottom;

import android.view.View;

/**
 * 底部控制栏点击回调
 */
public interface BottomControlListener {

    /**
     * The play button was tapped; its tag says what the tap means (CMediaPlayerController.PLAY_TAG
     * while playing, PAUSE_TAG otherwise).
     */
    boolean onPlayClick(View v);

    /**
     * 全屏切换
     */
    void onScreenToggle();
}
