/*
 * Holds no members; the private constructor blocks creating instances.
 */
package com.dallevex.videozone.zbean.home;

/**
 * 首页工具类
 *
 */
public class HomeUtils {
    private HomeUtils() {
    }
}
