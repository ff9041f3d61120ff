/*
 * Shared constants for list sorting, page sizes, played-item filtering, user action names and a
 * group of required Android permissions. The classes that use them are not in this package.
 */
package com.dallevex.videozone.biz.config;

import android.Manifest;

/**
 * FILTER_DEFAULT is defined as FILTER_PLAYED, not as its own literal, so it follows any change to
 * that value. SORT_* and FILTER_* values start at 0. PAGE_SIZE_* give 10 or 20 items per page.
 * REQUIRED_PERMISSIONS holds phone-state and external-storage-write permissions, which Android
 * grants at runtime rather than at install.
 */
public class ZoneConstants {
    /**
     * 默认排序
     */
    public static final int SORT_DEFAULT = 0;
    /**
     * 最新排序
     */
    public static final int SORT_LATEST = 1;

    /**
     * 10 每页数据大小
     **/
    public static final int PAGE_SIZE_SMALL = 10;
    /**
     * 20 每页数据大小
     **/
    public static final int PAGE_SIZE_LARGE = 20;

    /**
     * 无操作
     */
    public static final int FILTER_NONE = 0;
    /**
     * 播放过滤
     */
    public static final int FILTER_PLAYED = 1;

    /**
     * 默认过滤
     */
    public static final int FILTER_DEFAULT = FILTER_PLAYED;
    /**
     * “全部”文案
     */
    public static final String FILTER_ALL = "\u5168\u90e8";

    /**
     * 关注动作
     */
    public static final String ACTION_FOLLOW = "follow";
    /**
     * 取消关注动作
     */
    public static final String ACTION_UNFOLLOW = "unfollow";

    /**
     * 分享动作
     */
    public static final String ACTION_SHARE = "share";

    /**
     * 播放动作
     */
    public static final String ACTION_PLAY = "play";

    /**
     * 下载
     */
    public static final String ACTION_DOWNLOAD = "download";
    /**
     * 基础权限
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]
                                                                                                       {
                                                                                                     Manifest.permission.READ_PHONE_STATE,
                                                                                                     Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                                                                                               };
}
