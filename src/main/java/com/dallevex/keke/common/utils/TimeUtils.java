/*
 * Formats millisecond timestamps. The short overloads build a fresh SimpleDateFormat per call,
 * with the default locale and zone, and hand it to the last one.
 */
package com.dallevex.keke.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of millisecond times.
 */
public class TimeUtils {

    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String format(long millis, String pattern) {
        return format(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    /**
     * SimpleDateFormat isn't thread safe, so don't use one instance from several threads at once.
     */
    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }
}
