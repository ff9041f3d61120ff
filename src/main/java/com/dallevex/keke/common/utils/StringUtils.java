package com.dallevex.keke.common.utils;

import java.util.regex.Pattern;

/**
 * String checks and lenient number parsing.
 */
public class StringUtils {

    private static final Pattern NUMERIC = Pattern.compile("\\d+");
    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /** Any phone number: at least 11 digits, an optional leading '+'. */
    private static final Pattern PHONE = Pattern.compile("\\+?\\d{11,}");
    private static final Pattern COLOR = Pattern.compile("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isValidPhone(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /**
     * "#RRGGBB" or "#AARRGGBB".
     */
    public static boolean isColorString(String text) {
        return text != null && COLOR.matcher(text).matches();
    }

    /**
     * Returns 0 for null or text that is not a number.
     */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns 0 for null or text that is not a number.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
