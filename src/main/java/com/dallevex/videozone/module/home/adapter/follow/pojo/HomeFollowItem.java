package com.dallevex.videozone.module.home.adapter.follow.pojo;

import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiInfo;

/**
 * One cell of the follow row: a followed bangumi (1), the add cell (2) or an empty pad (3).
 */
public class HomeFollowItem {

    private final int itemType;
    private HomeFollowBgiInfo followBgiInfo;

    public HomeFollowItem(int itemType) {
        this.itemType = itemType;
    }

    public boolean isItemFollowBgi() {
        return itemType == 1;
    }

    public boolean isItemAdd() {
        return itemType == 2;
    }

    public boolean isItemEmpty() {
        return itemType == 3;
    }

    public HomeFollowBgiInfo getFollowBgiInfo() {
        return followBgiInfo;
    }

    public void setFollowBgiInfo(HomeFollowBgiInfo followBgiInfo) {
        this.followBgiInfo = followBgiInfo;
    }
}
