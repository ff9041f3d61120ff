/*
 * Serializable refresh result pairing a list of HomeVideoInfo items with a more-pages flag; unlike
 * HomeVideoEntryList, the flag here is a real boolean rather than an int.
 */
package com.dallevex.videozone.zbean.home.video;

import java.io.Serializable;
import java.util.List;

public class HomeVideoRefreshInfo implements Serializable {

    private boolean hasMore;

    private List<HomeVideoInfo> videoList;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<HomeVideoInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HomeVideoInfo> videoList) {
        this.videoList = videoList;
    }
}
