package com.dallevex.videozone.zbean;

import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;

/**
 * 相关视频: a video listed under the one being watched, a video card with its upload time.
 */
public class VideoRelateInfo extends HomeVideoEntry {

    private long pubTime;

    public long getPubTime() {
        return pubTime;
    }
}
