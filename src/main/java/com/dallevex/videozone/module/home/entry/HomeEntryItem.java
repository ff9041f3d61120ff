/*
 * Pairs an int row type with an untyped entry object. The is-methods only compare the type with 1,
 * 2 and 3. Each typed getter checks the entry's class itself and returns null when the entry is of
 * another class, so the type and the entry are not tied together.
 */
package com.dallevex.videozone.module.home.entry;

import com.dallevex.videozone.zbean.home.follows.HomeFollowBgiEntry;
import com.dallevex.videozone.zbean.home.recommend.HomeRecommendBgiEntry;
import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;

/**
 * One row of the home list: a video card (1), the follow row (2) or a recommend row (3).
 */
public class HomeEntryItem {

    private final int type;
    /**
     * Not final: setFollowEntry can replace it with a follow entry whatever the type is.
     */
    private Object entry;

    public HomeEntryItem(int type, Object entry) {
        this.type = type;
        this.entry = entry;
    }

    public boolean isTypeBgi() {
        return type == 1;
    }

    public boolean isTypeAdd() {
        return type == 2;
    }

    public boolean isTypeEmpty() {
        return type == 3;
    }

    public HomeVideoEntry getVideoEntry() {
        return entry instanceof HomeVideoEntry ? (HomeVideoEntry) entry : null;
    }

    public HomeFollowBgiEntry getFollowEntry() {
        return entry instanceof HomeFollowBgiEntry ? (HomeFollowBgiEntry) entry : null;
    }

    public void setFollowEntry(HomeFollowBgiEntry followEntry) {
        this.entry = followEntry;
    }

    public HomeRecommendBgiEntry getRecommendEntry() {
        return entry instanceof HomeRecommendBgiEntry ? (HomeRecommendBgiEntry) entry : null;
    }
}
