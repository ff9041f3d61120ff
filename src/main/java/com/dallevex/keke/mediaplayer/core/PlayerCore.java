/*
 * Process-wide holder for one IjkMediaPlayer, the active CMediaPlayerView, a screen wake lock and
 * saved per-key playback progress. Progress entries live in a map keyed by the player detail key.
 * release copies the attached view's state and position into that map, then detaches the view and
 * drops the wake lock. A later playback with the same key can then read them back through getState
 * and getPosition.
 */
package com.dallevex.keke.mediaplayer.core;

import android.content.Context;
import android.os.PowerManager;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.progress.ProgressInfo;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerCore {
    private static PlayerCore instance = null;
    private IjkMediaPlayer mediaPlayer = null;
    private CMediaPlayerView playerView = null;

    private PlayerCore() {
        mediaPlayer = null;
        playerView = null;
    }

    public static PlayerCore getInstance() {
        if (null == instance) {
            synchronized (PlayerCore.class) {
                instance = new PlayerCore();
            }
        }

        return instance;
    }


    /**
     * Created on the first request; the same instance is returned afterwards.
     */
    public IjkMediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        return mediaPlayer;
    }

    private PowerManager.WakeLock wakeLock;
    private boolean isStayAwake;

    /**
     * Turning on creates the lock once and acquires it; turning off releases it and discards it,
     * so the next on-call builds a fresh one.
     */
    public void setKeepScreenOn(boolean on) {
        if (on) {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) BaseApp.appContext.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass().getName());
                // Not reference counted, so one release drops the lock however many times it was
                // acquired.
                wakeLock.setReferenceCounted(false);
            }

            // Both checks keep repeated on-calls from acquiring the lock again.
            if (!isStayAwake && !wakeLock.isHeld()) {
                wakeLock.acquire();
                isStayAwake = true;
            }

        } else {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
            isStayAwake = false;
        }
    }


    public CMediaPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * A null view or the already attached view leaves the field unchanged.
     */
    public void setPlayerView(CMediaPlayerView playerView) {
        if (null != playerView && playerView != this.playerView) {
            this.playerView = playerView;
        }
    }

    public void release() {
        if (null != playerView) {
            // Must run before the field is nulled, since savePlayerState reads the view.
            savePlayerState();

            playerView = null;
        }
        setKeepScreenOn(false);
    }

    private void savePlayerState() {
        if (null == playerView) {
            return;
        }
        if (playerView.getPlayerDetail() == null) {
            return;
        }
        String key = playerView.getPlayerDetail().getKey();
        // Without a key nothing is saved, because progress entries are keyed by it.
        if (StringUtils.isEmpty(key)) {
            return;
        }

        PlayerCore.getInstance().setState(key, playerView.getCurrentState());
        PlayerCore.getInstance().setPosition(key, playerView.getCurrentPosition());
    }

    private Map<String, ProgressInfo> progressMap = new HashMap<>();

    public void setState(String key, int state) {
        ProgressInfo info = getOrCreateProgress(key, true);
        if (info != null) {
            info.setState(state);
        }
    }

    /**
     * -1 means no entry exists for the key; getPosition likewise reports 0 for a missing entry.
     */
    public int getState(String key) {
        ProgressInfo info = getOrCreateProgress(key, false);
        return null != info ? info.getState() : -1;
    }

    public void clearProgress(String key) {
        removeProgress(key);
    }

    public void setPosition(String key, long position) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        // Empty keys and negative positions are ignored, so a previously stored position survives
        // them.
        if (position < 0) {
            return;
        }

        ProgressInfo info = getOrCreateProgress(key, true);
        if (info != null) {
            info.setPosition(position);
        }
    }

    public long getPosition(String key) {
        ProgressInfo info = getOrCreateProgress(key, false);
        return null != info ? info.getPosition() : 0;
    }

    /**
     * An empty key is looked up but never inserted, so reads for it return null.
     */
    private ProgressInfo getOrCreateProgress(String key, boolean bCreate) {
        ProgressInfo info = progressMap.get(key);
        if (null == info && bCreate && !StringUtils.isEmpty(key)) {
            info = new ProgressInfo();
            progressMap.put(key, info);
        }
        return info;
    }

    private void removeProgress(String key) {
        progressMap.remove(key);
    }


}
