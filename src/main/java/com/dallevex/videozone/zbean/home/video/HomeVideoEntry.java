/*
 * A read-only, Serializable video card; its nested VideoStatInfo and VideoUserInfo implement
 * Serializable too, and VideoRelateInfo extends it to add pubTime.
 */
package com.dallevex.videozone.zbean.home.video;

import com.dallevex.videozone.zbean.VideoStatInfo;
import com.dallevex.videozone.zbean.VideoUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 首页视频: a video card of the home list.
 */
public class HomeVideoEntry implements Serializable {

    private long videoId;
    private int oty;
    private String title;
    private String cover;
    private VideoStatInfo stat;
    private VideoUserInfo user;
    /**
     * Pages are VideoPageInfo, each with its play info, unlike HomeVideoInfo, whose pages are the
     * plain HomeItemVideoPage.
     */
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

    public VideoStatInfo getStat() {
        return stat;
    }

    public VideoUserInfo getUser() {
        return user;
    }

    public List<VideoPageInfo> getPages() {
        return pages;
    }
}
