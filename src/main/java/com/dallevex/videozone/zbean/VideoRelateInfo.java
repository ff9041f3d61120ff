package com.dallevex.videozone.zbean;

import com.dallevex.videozone.zbean.home.video.VideoPageInfo;

import java.util.List;

/**
 * 相关视频: a video listed under the one being watched.
 */
public class VideoRelateInfo {

    private long videoId;
    private int oty;
    private String title;
    private String cover;
    private long pubTime;
    private VideoStatInfo stat;
    private List<VideoPageInfo> pages;

    public long getVideoId() {
        return videoId;
    }

    public int getOty() {
        return oty;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getPubTime() {
        return pubTime;
    }

    public VideoStatInfo getStat() {
        return stat;
    }

    public List<VideoPageInfo> getPages() {
        return pages;
    }
}
