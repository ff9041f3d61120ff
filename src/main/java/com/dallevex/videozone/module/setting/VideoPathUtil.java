/*
 * A stored path gets a trailing slash if it lacks one, so "/sdcard/videos" becomes
 * "/sdcard/videos/"; a path already ending in a slash is returned unchanged.
 */
package com.dallevex.videozone.module.setting;

import android.text.TextUtils;

import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.module.download.DownloadUtils;

/**
 * 返回视频保存路径，未设置时用默认下载路径，结果以/结尾
 */

public class VideoPathUtil {
    public static String getVideoPath() {
        String videoPath = PreferenceHelper.getInstance(BaseApp.appContext).getString(SettingKeys.VIDEO_PATH_KEY, "");
        if (TextUtils.isEmpty(videoPath)) {
            // The fallback is returned as DownloadUtils gives it, because the trailing-slash step
            // here applies only to stored paths.
            videoPath = DownloadUtils.getDownloadPath();
        } else if (!videoPath.endsWith("/")) {
            videoPath += "/";
        }
        return videoPath;
    }
}
