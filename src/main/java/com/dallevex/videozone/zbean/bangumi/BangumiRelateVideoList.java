package com.dallevex.videozone.zbean.bangumi;

import java.util.List;

/**
 * 同人视频列表: a page of fan videos and the categories to filter by.
 */
public class BangumiRelateVideoList {

    private List<String> categorys;
    private List<BangumiRelateVideo> videos;
    private boolean hasMore;

    public List<String> getCategorys() {
        return categorys;
    }

    public List<BangumiRelateVideo> getVideos() {
        return videos;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
