/*
 * Serializable holder for one home-feed response: a follow block, a recommend list, a video list
 * and an integer more-pages flag. The flag is stored as an int and can be read either raw through
 * getHasMore or as a boolean through isHasMore.
 */
package com.dallevex.videozone.zbean.home;

import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiEntry;
import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;

import java.io.Serializable;
import java.util.List;

public class HomeEntryInfo implements Serializable {

    private int hasMore;
    private HomeFollowBgiEntry follow;
    private List<HomeRecommendBgiEntry> recommend;
    private List<HomeVideoEntry> videoList;

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public HomeFollowBgiEntry getFollow() {
        return follow;
    }

    public void setFollow(HomeFollowBgiEntry follow) {
        this.follow = follow;
    }

    public List<HomeRecommendBgiEntry> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<HomeRecommendBgiEntry> recommend) {
        this.recommend = recommend;
    }

    public List<HomeVideoEntry> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HomeVideoEntry> videoList) {
        this.videoList = videoList;
    }

    /**
     * Any non-zero value counts as true, so 1, 2 and -1 all report more pages; only 0 reports
     * none.
     */
    public boolean isHasMore() {
        return hasMore != 0;
    }
}
