/*
 * Serializable page of HomeVideoEntry items paired with an int more-pages flag, read raw or as a
 * boolean.
 */
package com.dallevex.videozone.zbean.home;

import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;

import java.io.Serializable;
import java.util.List;

public class HomeVideoEntryList implements Serializable {

    private int hasMore;

    private List<HomeVideoEntry> videoList;

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public List<HomeVideoEntry> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HomeVideoEntry> videoList) {
        this.videoList = videoList;
    }

    /**
     * Treats any non-zero hasMore as true, so only 0 means no further page.
     */
    public boolean isHasMore() {
        return hasMore != 0;
    }
}
