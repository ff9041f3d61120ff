/*
 * Serializable container for a followed-bangumi block: a count, an int start position and the list
 * of HomeFollowBgiInfo items, all exposed through plain accessors with no checks.
 */
package com.dallevex.videozone.zbean.home.follows;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 追番entry
 */
public class HomeFollowBgiEntry implements Serializable {

    /**
     * followCount is stored apart from follows, so nothing here keeps it equal to the list size.
     */
    private int followCount;            // 追番数量
    private int start;                  // 拉取到游标位置
    private List<HomeFollowBgiInfo> follows;      // 数据集合

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<HomeFollowBgiInfo> getFollows() {
        return follows;
    }

    public void setFollows(List<HomeFollowBgiInfo> follows) {
        this.follows = follows;
    }
}
