package com.dallevex.videozone.zbean.home.video;

import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

/**
 * 视频分集: a page of a video with its play info.
 */
public class VideoPageInfo extends HomeItemVideoPage {

    private VideoPlayInfoEntry video;

    public VideoPlayInfoEntry getVideo() {
        return video;
    }
}
