/*
 * Formats times for display: a compact key for the current day, a date that shows the year only
 * for earlier years, a Chinese relative-time label, and the current clock time.
 */
package com.dallevex.videozone.util;

import com.dallevex.keke.common.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getCurrentDateKey() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, hence the +1. The parts are joined without padding or
        // separators, so month 3 and day 7 append 37 after the year digits.
        return "" + year + month + day;
    }

    /**
     * yyyy年MM月dd日
     */
    public static String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String nowDate = format.format(new Date());
        String targetDate = format.format(new Date(time));
        SimpleDateFormat targetFormat;
        // Only the year is compared. A time from an earlier calendar year keeps the year in the
        // output; this year or a later one shows month and day only.
        if (Integer.parseInt(nowDate) > Integer.parseInt(targetDate)) {
            targetFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        } else {
            targetFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        }
        return TimeUtils.format(time, targetFormat);
    }


    /**
     * 格式化 时间
     */
    public static String formatRelativeTime(long time) {
        try {

            if (time == 0) {
                return "";
            }

            // Both values are in whole seconds. A time in the future gives a negative difference
            // and falls into the just-now branch.
            long timeSeconds = time / 1000;

            long now = System.currentTimeMillis() / 1000;

            long diff = now - timeSeconds;

            String relative = "";

            if (diff < 60) {
                relative = "刚刚";
            } else if (diff < 3600) {
                // Integer division truncates: a difference of 150 seconds gives 2 minutes, and
                // 7199 seconds gives 1 hour.
                relative = (diff / 60) + "分钟前";
            } else if (diff < 24 * 3600) {
                relative = (diff / 60 / 60) + "小时前";
            } else if (diff < 7 * 24 * 3600) {
                relative = (diff / 60 / 60 / 24) + "天前";
            } else {
                // Any time a week old or older gets the same 7-day label.
                relative = "7天前";
            }
            return relative;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String target = format.format(new Date());
        return target;
    }
}
