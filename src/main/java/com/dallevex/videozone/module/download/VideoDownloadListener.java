/*
 * Callbacks for a video download's start, progress and completion, each carrying the VideoInfo
 * concerned.
 */
package com.dallevex.videozone.module.download;

import com.dallevex.videozone.zbean.VideoInfo;

public interface VideoDownloadListener {

    /** 下载进度 */
    void onProgress(VideoInfo videoInfo, int progress, int total);

    void onComplete(VideoInfo videoInfo);

    void onStart(VideoInfo videoInfo);
}
