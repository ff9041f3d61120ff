/*
 * Result handler for one follow or unfollow request, carrying the row position and the action so
 * the view can update that row.
 */
package com.dallevex.videozone.module.search;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class FollowCallback implements FollowHttpUtils.ResultCallback<String> {
    final SearchPresenter presenter;
    final String action;
    final int position;

    FollowCallback(SearchPresenter presenter, String action, int position) {
        this.presenter = presenter;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        // Only the exact string "follow" marks the row as followed; any other action value sets it
        // to unfollowed.
        if (action.equals("follow")) {
            presenter.view.setFollowState(position, true);
        } else {
            presenter.view.setFollowState(position, false);
        }
    }

    @Override
    public void onError(BaseException error) {
        // A failure only shows a toast and leaves the row's follow state unchanged.
        ToastUtil.show(error.getMessage());
    }
}
