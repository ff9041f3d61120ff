/*
 * A read-only channel row: chnlId and chnlName head it, and recommends holds its bangumi as
 * HomeRecommendBgiInfo, a BangumiCommInfo subclass that adds nothing.
 */
package com.dallevex.videozone.zbean.home.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐频道: a channel with the bangumi it recommends.
 */
public class HomeRecommendBgiEntry implements Serializable {

    private long chnlId;
    private String chnlName;
    private List<HomeRecommendBgiInfo> recommends;

    public long getChnlId() {
        return chnlId;
    }

    public String getChnlName() {
        return chnlName;
    }

    public List<HomeRecommendBgiInfo> getRecommends() {
        return recommends;
    }
}
