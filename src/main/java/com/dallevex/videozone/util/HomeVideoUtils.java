package com.dallevex.videozone.util;

import java.util.Locale;

/**
 * Text of the video cards: duration, shortened title and play count.
 */
public class HomeVideoUtils {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; 0 or less gives "00:00".
     */
    public static String formatDuration(long durationMs) {
        long totalSeconds = Math.max(durationMs, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Cuts the title to maxLength characters and adds the ellipsis; a shorter title stays as it is,
     * null gives "".
     */
    public static String truncateTitle(String title, int maxLength, String ellipsis) {
        if (title == null) {
            return "";
        }
        if (title.length() <= maxLength) {
            return title;
        }
        return title.substring(0, maxLength) + ellipsis;
    }

    /**
     * The count as StringUtil.formatCount writes it (10000 and up in 万), followed by the suffix.
     */
    public static String formatCount(long count, String suffix) {
        return StringUtil.formatCount(count) + suffix;
    }
}
