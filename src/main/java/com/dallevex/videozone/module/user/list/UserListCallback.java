/*
 * Handles one page of a user's videos. Success advances the presenter's page, sets the footer and
 * end-of-data state, and passes the filtered items to the view. Failure resets the footer through
 * handleError and reports the error.
 */
package com.dallevex.videozone.module.user.list;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.home.HomeItemList;
import com.dallevex.videozone.zbean.home.video.HomeVideoInfo;

import java.util.ArrayList;
import java.util.List;

class UserListCallback extends BaseSubscriber<HomeItemList> {
    final UserListPresenter presenter;

    UserListCallback(UserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException exception) {
        if (presenter.view != null) {
            presenter.handleError(exception.getMessage());
            presenter.view.showError(exception.getMessage());
        }
    }

    @Override
    protected void onSuccess(HomeItemList data) {
        if (presenter.view != null) {
            // Incremented before showVideos runs, so the view sees page 2 after the first page and
            // 3 after the second.
            presenter.page++;
            // A reply saying more exist but carrying a null or empty list is treated as the end
            // too.
            if (data.isHasMore() && data.getList() != null && data.getList().size() != 0) {
                presenter.view.showNormalFooter();
            } else {
                presenter.view.setHasMore(false);
                presenter.hasMore = false;
                presenter.view.showEndFooter();
            }
            List<HomeVideoInfo> videos = data.getList();
            List<HomeVideoInfo> tempList = new ArrayList<>();
            if (videos != null) {
                for (int index = 0; index < videos.size(); index++) {
                    HomeVideoInfo videoInfo = videos.get(index);
                    // Only items with relation 0 are shown; for 10 items of which 3 have another
                    // relation, 7 reach the view.
                    if (videoInfo.getRelation() == 0) {
                        tempList.add(videos.get(index));
                    }
                }
            }
            presenter.view.showVideos(tempList);
        }
    }
}
