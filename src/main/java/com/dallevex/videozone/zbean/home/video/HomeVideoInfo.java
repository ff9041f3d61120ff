/*
 * A read-only video from a user's lists; it matches HomeVideoEntry in most fields but is a
 * separate class and adds status and relation.
 */
package com.dallevex.videozone.zbean.home.video;

import com.dallevex.videozone.zbean.VideoStatInfo;
import com.dallevex.videozone.zbean.VideoUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户视频: a video in a user's lists, with its state and the relation to its uploader.
 */
public class HomeVideoInfo implements Serializable {

    private long videoId;
    private int oty;
    private String title;
    private String cover;
    /**
     * An absent value is the int default 0, the not-playable case, so an item without status
     * counts as unplayable.
     */
    private int status;                     // 0 不可播放
    private int relation;
    private VideoStatInfo stat;
    private VideoUserInfo user;
    /**
     * These are HomeItemVideoPage, the base of VideoPageInfo, so they lack the video play info
     * that VideoPageInfo adds.
     */
    private List<HomeItemVideoPage> pages;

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

    public int getStatus() {
        return status;
    }

    public int getRelation() {
        return relation;
    }

    public VideoStatInfo getStat() {
        return stat;
    }

    public VideoUserInfo getUser() {
        return user;
    }

    public List<HomeItemVideoPage> getPages() {
        return pages;
    }
}
