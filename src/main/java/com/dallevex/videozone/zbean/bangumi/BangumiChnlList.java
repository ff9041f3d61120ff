package com.dallevex.videozone.zbean.bangumi;

import java.util.List;

/**
 * 频道番剧: the bangumi of one channel.
 */
public class BangumiChnlList {

    private List<BangumiCommInfo> recommends;

    public List<BangumiCommInfo> getRecommends() {
        return recommends;
    }
}
