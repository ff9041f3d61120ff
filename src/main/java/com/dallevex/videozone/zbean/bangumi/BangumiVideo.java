/*
 * A Serializable bangumi video; cover and localType can be changed after parsing, and the rest is
 * read only.
 */
package com.dallevex.videozone.zbean.bangumi;

import com.dallevex.videozone.zbean.home.video.VideoPageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 番剧视频: a video of the bangumi played on its page.
 */
public class BangumiVideo implements Serializable {

    private long videoId;
    private String cover;
    private String tag;
    /**
     * Each page is a VideoPageInfo with its own play info.
     */
    private List<VideoPageInfo> pages;
    /**
     * Parsed items keep the default 0; any other value comes only through setLocalType.
     */
    private int localType;                  // 仅本地

    public long getVideoId() {
        return videoId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTag() {
        return tag;
    }

    public List<VideoPageInfo> getPages() {
        return pages;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }
}
