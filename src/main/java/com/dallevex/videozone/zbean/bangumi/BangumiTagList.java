package com.dallevex.videozone.zbean.bangumi;

import java.util.List;

/**
 * 番剧列表: a page of bangumi found by tag or keyword.
 */
public class BangumiTagList {

    private boolean hasMore;
    private List<BangumiCommInfo> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<BangumiCommInfo> getList() {
        return list;
    }
}
