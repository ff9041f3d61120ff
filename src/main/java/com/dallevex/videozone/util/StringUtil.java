/*
 * Chinese display formatting for counts, and for joining strings with a full-width comma.
 */
package com.dallevex.videozone.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtil {
    private static final String SEPARATOR = "，";

    public static String formatCount(long number) {
        String result = "";
        try {
            float num = Float.valueOf(number);
            if (num >= 10000) {
                // From 10000 up, the count is shown in units of 10000 with one decimal. For
                // example, 12345 becomes 12.345, rounds to 12, and is shown as 1.2万; 10000 gives
                // 1.0万.
                result = String.valueOf(Math.round(num / 1000f) / 10f) + "万";
            }else {
                result = String.valueOf(number);
            }
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public static String joinNonEmpty(List<String> list) {
        StringBuffer buffer = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                if(!TextUtils.isEmpty(list.get(index))) {
                    buffer.append(list.get(index));
                    buffer.append(SEPARATOR);
                }
            }
        }
        // Null and empty items are skipped, and cutting at the last separator drops the trailing
        // one, so a, empty, b gives a，b. With nothing appended the result is empty.
        int end = buffer.lastIndexOf(SEPARATOR);
        if (end < 0) {
            return buffer.toString();
        }
        return buffer.substring(0, end).toString();
    }
}
