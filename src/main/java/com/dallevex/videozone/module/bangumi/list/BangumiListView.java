/*
 * View contract the presenter drives: show the fetched season list, or refresh one row's follow
 * state.
 */
package com.dallevex.videozone.module.bangumi.list;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.List;

public interface BangumiListView extends BaseView {
    void updateFollowState(int position, boolean isFollow);

    void showList(List<BangumiCommInfo> recommends);
}
