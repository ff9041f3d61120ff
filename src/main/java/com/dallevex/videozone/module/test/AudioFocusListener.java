/*
 * Audio focus callback that only writes a log line naming each recognised focus change, all under
 * one tag.
 */
package com.dallevex.videozone.module.test;

import android.media.AudioManager;

import com.dallevex.keke.common.log.Logger;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioFocusManager activity;

    AudioFocusListener(AudioFocusManager activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Four focus codes are matched, and any other value falls through with nothing logged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Logger.info("AudioFocusRequestManager", "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Logger.info("AudioFocusRequestManager", "AudioManager.AUDIOFOCUS_GAIN");
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Logger.info("AudioFocusRequestManager", "AudioManager.AUDIOFOCUS_LOSS");
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Unlike the other three branches, this message has no AudioManager prefix.
            Logger.info("AudioFocusRequestManager", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
        }
    }
}
