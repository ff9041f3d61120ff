/*
 * Receives the danmaku view's drawing events for a DanmakuHelper. When preparation ends it
 * forwards to the helper's PreparedListener. On each timer update it sets the danmaku clock from
 * the player's current position, so danmaku follow the video through seeks and speed changes. The
 * shown and finished events are ignored.
 */
package com.dallevex.keke.mediaplayer.danmaku;

import android.util.Log;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.mediaplayer.util.PlaySpeedUtil;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

class DrawCallback implements DrawHandler.Callback {
    final DanmakuHelper helper;

    DrawCallback(DanmakuHelper danmakuHelper) {
        helper = danmakuHelper;
    }

    @Override
    public void prepared() {
        Logger.info("mDanmakuView", "prepared  not start");
        if (helper.danmakuViewRef != null && helper.danmakuViewRef.get() != null) {
            DanmakuView danmakuView = helper.danmakuViewRef.get();
            DanmakuContext danmakuContext = danmakuView.getConfig();
            if (danmakuContext != null) {
            }
        }
        if (helper.preparedListener != null) {
            helper.preparedListener.onPrepared();
        }
    }

    @Override
    public void updateTimer(DanmakuTimer timer) {
        // With no player attached, the timer is left as the library set it.
        if (helper.playerViewRef == null) {
            return;
        }
        if ((helper.playerViewRef != null) && (helper.playerViewRef.get() != null)) {
            // Logs on every timer update, so it also needs DebugFlags.debugLogging.
            if (AppStorage.isDebug() && DebugFlags.debugLogging) {
                Log.i("updateTimer", "updateTimer: timer.currMillisecond = " + timer.currMillisecond);
                Log.i("updateTimer", "updateTimer: timer.lastInterval = " + timer.lastInterval());
                Log.i("updateTimer", "updateTimer: mMediaPlayerView.getCurrentPosition() = "
                        + helper.playerViewRef.get().getCurrentPosition());
            }
            // The danmaku clock keeps to the player, in the danmaku's time (position / speed).
            timer.update(PlaySpeedUtil.translatePlayPosition(helper.playerViewRef.get().getCurrentPosition()));
        }
    }

    @Override
    public void danmakuShown(BaseDanmaku baseDanmaku) {

    }

    @Override
    public void drawingFinished() {

    }
}
