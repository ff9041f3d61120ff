/*
 * Serializable page of HomeVideoInfo items whose list can arrive under either of two fields, list
 * or data; getList merges them by preferring list.
 */
package com.dallevex.videozone.zbean.home;

import com.dallevex.videozone.zbean.home.video.HomeVideoInfo;

import java.io.Serializable;
import java.util.List;

public class HomeItemList implements Serializable {

    private boolean hasMore;                                               // 是否更多

    private List<HomeVideoInfo> list;

    private List<HomeVideoInfo> data;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<HomeVideoInfo> getList() {
        // Falls back to data only when list is null; an empty but non-null list still wins, so
        // data is then ignored.
        return list == null ? data : list;
    }

    public List<HomeVideoInfo> getData() {
        return data;
    }

    /**
     * Returns this so setting data can be chained.
     */
    public HomeItemList setData(List<HomeVideoInfo> data) {
        this.data = data;
        return this;
    }

    public void setList(List<HomeVideoInfo> list) {
        this.list = list;
    }
}
