/*
 * Works out the current playback speed and scales a playback position by the inverse of that
 * speed.
 */
package com.dallevex.keke.mediaplayer.util;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.core.PlayerCore;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.config.PlaybackSettings;

/**
 * 处理 视频的 播放时间，根据倍速情况
 */

public class PlaySpeedUtil {

    private static final String TAG = "PlaySpeedUtil";

    /**
     * The settings speed, with non-positive values replaced by 1.0, is only compared and logged.
     * Whenever it differs, the view speed is taken, so the result always equals the player view's
     * speed, or 1.0 when there is no view.
     */
    public static float getPlaySpeed() {

        PlaybackSettings playerDetail = PlayerDataCenter.getInstance().getCurrentPlayerDetail();

        float speed = 1.0f;

        CMediaPlayerView playerView = PlayerCore.getInstance().getPlayerView();
        float playViewSpeed = playerView != null ? playerView.getSpeed() : 1.0f;
        float ijkSpeed = playerDetail != null ? playerDetail.getSpeed() : 1.0f;
        speed = ijkSpeed <= 0 ? 1.0f : ijkSpeed;

        if (speed != playViewSpeed) {
            Logger.info(TAG, "speed != ijkSpeed speed = " + speed + " -- -- playViewSpeed = " + playViewSpeed);
            speed = playViewSpeed;
        }

        return speed;
    }

    /**
     * 根据当前倍速换算播放位置
     */
    public static long translatePlayPosition(long currentPosition) {
        long translateTime = 0;

        // Negative positions return 0; otherwise, for example, 10000 at speed 2.0 gives ratio 0.5
        // and 5000.
        if (currentPosition >= 0) {
            float playSpeed = getPlaySpeed();
            Logger.info(TAG, "playSpeed translatePlayPosition = " + playSpeed);
            float ratio = 1 / playSpeed;
            translateTime = (long) (currentPosition * ratio);
            Logger.info(TAG, " translatePlayPosition currentPosition = " + currentPosition + " -- result = " + translateTime);
        }

        return translateTime;
    }
}
