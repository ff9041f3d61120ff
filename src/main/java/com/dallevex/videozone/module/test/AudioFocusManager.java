/*
 * Process-wide singleton that requests and releases music-stream audio focus through the
 * application context's AudioManager. requestFocus fetches the manager lazily, so abandonFocus
 * called before any request does nothing. Both calls pass the same focus listener, which is built
 * with this instance. Errors from the audio service are caught and printed, and a failed request
 * returns false.
 */
package com.dallevex.videozone.module.test;

import android.content.Context;
import android.media.AudioManager;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;

public class AudioFocusManager {
    /**
     * The instance is created when getInstance first loads InstanceHolder, and class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        public static AudioFocusManager INSTANCE = new AudioFocusManager();
    }

    /**
     * Read at construction, so BaseApp.appContext must already be set before the first
     * getInstance.
     */
    private Context context = BaseApp.appContext;

    private AudioManager audioManager;

    private static final String TAG = "AudioFocusRequestManager";

    private AudioFocusManager() {

    }

    /**
     * init AudioManager
     */
    private void initAudioManager() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    /**
     * request audio focus
     */
    public boolean requestFocus() {
        boolean granted = false;
        if (audioManager == null) {
            initAudioManager();
        }
        if (audioManager != null) {
            int ret = 0;
            try {
                // A throw leaves ret at 0, which does not equal AUDIOFOCUS_REQUEST_GRANTED, so the
                // result is false.
                ret = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            granted = ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            Logger.info(TAG, "requestFocus: success = " + granted);
        }
        return granted;
    }

    /**
     * abandon audio focus
     */
    public void abandonFocus() {
        if (audioManager != null) {
            if (focusListener != null) {
                try {
                    // Passing the listener used in requestFocus lets the system match this release
                    // to that request.
                    audioManager.abandonAudioFocus(focusListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * get single AudioFocusManager
     */
    public static AudioFocusManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
