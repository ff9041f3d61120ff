/*
 * Applies one tag-page response to the list view. loadType 0 marks a refresh, where results
 * replace the list or show the empty view. Any other value marks a load-more, where results are
 * appended and the load-more indicator is closed.
 */
package com.dallevex.videozone.module.bangumi.list2;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;
import com.dallevex.videozone.zbean.bangumi.BangumiTagList;

import java.util.List;

class TagListCallback extends BaseSubscriber<BangumiTagList> {
    final BangumiListPresenter presenter;
    final int loadType;

    TagListCallback(BangumiListPresenter presenter, int loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
    }

    @Override
    protected void onFailure(BaseException e) {
        // Both the refresh and load-more indicators are closed whatever the loadType. showError
        // keeps existing rows visible when any are loaded.
        presenter.view.finishRefresh();
        presenter.view.showError();
        presenter.view.finishLoadMore();
        if (loadType != 0) {
            // the page that failed is asked again by the next load-more
            presenter.pageIndex--;
        }
    }

    @Override
    protected void onSuccess(BangumiTagList response) {
        presenter.view.finishRefresh();
        presenter.view.showContent();
        // 空数据
        if (response == null) {
            // A null response returns before setHasMore, so hasMore keeps the value from the
            // previous response.
            if (loadType == 0) {
                presenter.view.showEmpty();
            } else {
                presenter.view.finishLoadMore();
            }
            return;
        }

        List<BangumiCommInfo> topicInfoList = response.getList();
        // An empty page after a load-more only closes the indicator; hasMore is still updated
        // below.
        if (null == topicInfoList || topicInfoList.size() <= 0) {
            if (loadType == 0) {
                presenter.view.showEmpty();
            } else {
                presenter.view.finishLoadMore();
            }
        } else {
            if (loadType == 0) {
                // 第一页
                ((com.dallevex.videozone.module.bangumi.list2.BangumiListView) presenter.view).showFirstPage(topicInfoList);
            } else {
                ((com.dallevex.videozone.module.bangumi.list2.BangumiListView) presenter.view).appendPage(topicInfoList);
                presenter.view.finishLoadMore();
            }
        }

        presenter.view.setHasMore(response.isHasMore());
    }
}
