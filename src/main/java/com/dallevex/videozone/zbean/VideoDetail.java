/*
 * A video detail that stays as parsed except relation, the one field with a setter, so its 3/4
 * follow value can be flipped in place.
 */
package com.dallevex.videozone.zbean;

import com.dallevex.videozone.zbean.home.video.VideoPageInfo;

import java.util.List;

/**
 * 视频详情: a video with its pages, uploader, counts and related videos.
 */
public class VideoDetail {

    private String title;
    private String cover;
    private String desc;
    private long pubTime;
    private String share;
    /**
     * Each page is a VideoPageInfo carrying its own VideoPlayInfoEntry, so play info is taken per
     * page and not from the detail.
     */
    private List<VideoPageInfo> pages;
    /**
     * VideoRelateInfo extends HomeVideoEntry, so related rows have the home card fields plus
     * pubTime.
     */
    private List<VideoRelateInfo> relates;
    private int relation;                   // 3 已关注作者, 4 未关注
    private VideoReqUser reqUser;
    private VideoStatInfo stat;
    private VideoUserInfo user;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public long getPubTime() {
        return pubTime;
    }

    public String getShare() {
        return share;
    }

    public List<VideoPageInfo> getPages() {
        return pages;
    }

    public List<VideoRelateInfo> getRelates() {
        return relates;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public VideoReqUser getReqUser() {
        return reqUser;
    }

    public VideoStatInfo getStat() {
        return stat;
    }

    public VideoUserInfo getUser() {
        return user;
    }
}
