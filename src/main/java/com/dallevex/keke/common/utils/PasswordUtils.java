package com.dallevex.keke.common.utils;

import java.util.regex.Pattern;

/**
 * Password rule (the callers check the length of at least 8 themselves).
 */
public class PasswordUtils {

    private static final Pattern LETTER = Pattern.compile(".*[A-Za-z].*");
    private static final Pattern DIGIT = Pattern.compile(".*\\d.*");
    private static final Pattern ALLOWED = Pattern.compile("[\\x21-\\x7e]+");

    /**
     * Printable ASCII without spaces, holding at least one letter and one digit.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && ALLOWED.matcher(password).matches()
                && LETTER.matcher(password).matches() && DIGIT.matcher(password).matches();
    }
}
