/*
 * Reads and changes the music stream volume through AudioManager, turning a vertical swipe into a
 * number of volume steps.
 */
package com.dallevex.keke.mediaplayer.util;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.Nullable;

public class VolumeUtil {
    private static final String TAG = "playerTouch";

    public static int getVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int[] adjustVolume(@Nullable Context context, float distanceY, int height, int volume) {
        int[] volumeProportion = new int[2];
        if (context == null) {
            volumeProportion[0] = 0;
            volumeProportion[1] = 0;
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The step count is max * distanceY * 3 / height, truncated toward zero: max 15,
            // height 1500 and distanceY 100 give 3. A swipe too short for a whole step gives 0.
            int currentVolume = (int) (streamMaxVolume * distanceY * 3 / height);
            volume = volume + currentVolume;
            if (volume > streamMaxVolume) {
                volume = streamMaxVolume;
            } else if (volume < 0) {
                volume = 0;
            }
            // Flag 0 sets the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            // The caller gets {new volume, max}; a null context gives {0, 0}.
            volumeProportion[0] = volume;
            volumeProportion[1] = streamMaxVolume;
        }

        return volumeProportion;
    }

}
