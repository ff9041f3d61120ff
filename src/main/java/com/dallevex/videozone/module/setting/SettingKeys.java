/*
 * Holds preference keys; VideoPathUtil.getVideoPath reads VIDEO_PATH_KEY.
 */
package com.dallevex.videozone.module.setting;

/**
 * 设置项的存储键
 */

public class SettingKeys {

    public static final String VIDEO_PATH_KEY = "videoPath";
}
