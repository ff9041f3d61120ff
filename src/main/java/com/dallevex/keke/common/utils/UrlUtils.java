package com.dallevex.keke.common.utils;

import java.net.URLDecoder;

/**
 * URL text helpers.
 */
public class UrlUtils {

    /**
     * UTF-8 URL decoding; text that can't be decoded is returned as it is.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
