/*
 * Formats milliseconds as zero-padded minutes and seconds.
 */
package com.dallevex.keke.mediaplayer.util;

public class TimeUtil {
    public static String formatTime(long timeMs) {
        // Leftover milliseconds are dropped and minutes aren't wrapped into hours: 3725000 gives
        // 62 minutes 5 seconds, "62:05".
        long totalSeconds = timeMs / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        String minuteString, secondString;
        if (minutes < 10) {
            minuteString = "0" + minutes;
        } else {
            minuteString = "" + minutes;
        }
        if (seconds < 10) {
            secondString = "0" + seconds;
        } else {
            secondString = "" + seconds;
        }

        return minuteString + ":" + secondString;
    }
}
