/*
 * A fan video row from BangumiRelateVideoList, read only through getters; title, cover, objectType
 * and both counts are used as sent.
 */
package com.dallevex.videozone.zbean.bangumi;

import com.dallevex.videozone.zbean.home.video.VideoPageInfo;

import java.util.List;

/**
 * 同人视频: a fan video around a bangumi.
 */
public class BangumiRelateVideo {

    private long videoId;
    private int objectType;
    private String title;
    private String cover;
    private long commentCount;
    private long playCount;
    /**
     * Each page is a VideoPageInfo with its own VideoPlayInfoEntry, the same page type that
     * VideoDetail and HomeVideoEntry use.
     */
    private List<VideoPageInfo> pages;

    public long getVideoId() {
        return videoId;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public List<VideoPageInfo> getPages() {
        return pages;
    }
}
