/*
 * Callbacks through which TagListCallback and FollowRequestCallback update the tag list screen.
 * They cover refresh and load-more completion, page contents, whether more pages exist, and a
 * row's follow state.
 */
package com.dallevex.videozone.module.bangumi.list2;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.List;

public interface BangumiListView extends BaseView {

    void finishRefresh();

    /**
     * 加载更多
     */
    void finishLoadMore();

    void updateFollowState(int position, boolean isFollow);

    void showFirstPage(List<BangumiCommInfo> topicInfoList);

    void setHasMore(boolean hasNext);

    void appendPage(List<BangumiCommInfo> topicInfoList);
}
