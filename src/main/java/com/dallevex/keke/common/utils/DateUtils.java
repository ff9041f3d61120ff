/*
 * Each check builds a half-open span from local midnight today, shifted by a number of days, and
 * tests the date's millis against it. The week checks first shift back to this week's Monday.
 */
package com.dallevex.keke.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Where a date lies relative to today. Weeks start on Monday.
 */
public class DateUtils {

    private static final int DAY = 1;
    private static final int WEEK = 7;

    public static boolean isToday(Date date) {
        return isInDays(date, 0, DAY);
    }

    public static boolean isYesterday(Date date) {
        return isInDays(date, -1, DAY);
    }

    public static boolean isTomorrow(Date date) {
        return isInDays(date, 1, DAY);
    }

    public static boolean isThisWeek(Date date) {
        return isInDays(date, -daysSinceMonday(), WEEK);
    }

    public static boolean isLastWeek(Date date) {
        return isInDays(date, -daysSinceMonday() - WEEK, WEEK);
    }

    public static boolean isNextWeek(Date date) {
        return isInDays(date, -daysSinceMonday() + WEEK, WEEK);
    }

    /**
     * Calendar.SUNDAY .. Calendar.SATURDAY.
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * For example 5 March 2001 gives 20010305.
     */
    public static int toDateInt(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static int daysSinceMonday() {
        // Calendar numbers Sunday 1 through Saturday 7; adding 5 and taking mod 7 maps Monday to
        // 0, Saturday to 5 and Sunday to 6.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * True when the date lies in the span of `days` days that starts `offset` days from today.
     */
    private static boolean isInDays(Date date, int offset, int days) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // The offset is added after midnight is set; adding on DAY_OF_YEAR rolls over month and
        // year ends.
        start.add(Calendar.DAY_OF_YEAR, offset);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, days);
        long time = date.getTime();
        // The end is exclusive, so 00:00 of the day after a span belongs to the next span.
        return time >= start.getTimeInMillis() && time < end.getTimeInMillis();
    }
}
