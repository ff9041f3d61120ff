/*
 * Serializable page entry of a video with id, duration and title; each setter returns this, so a
 * page can be built in one chained call such as new HomeItemVideoPage().setPageId(1).setTitle(t).
 */
package com.dallevex.videozone.zbean.home.video;

import java.io.Serializable;

/**
 * 推荐视频分集信息
 *
 */
public class HomeItemVideoPage implements Serializable {
    private long pageId;                       // 分集ID
    private long duration;                    // 总时长
    private String title;                     // 标题

    public long getPageId() {
        return pageId;
    }

    public HomeItemVideoPage setPageId(long pageId) {
        this.pageId = pageId;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public HomeItemVideoPage setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HomeItemVideoPage setTitle(String title) {
        this.title = title;
        return this;
    }
}
