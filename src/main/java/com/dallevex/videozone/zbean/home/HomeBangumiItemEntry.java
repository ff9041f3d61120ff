/*
 * Plain serializable holder pairing one followed-bangumi block with a list of recommended bangumi
 * entries; it has no logic, and each getter returns the reference last passed to its setter, or
 * null if none was set.
 */
package com.dallevex.videozone.zbean.home;

import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiEntry;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 番剧动态
 */
public class HomeBangumiItemEntry implements Serializable {

    private HomeFollowBgiEntry follow;
    private List<HomeRecommendBgiEntry> recommend;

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
}
