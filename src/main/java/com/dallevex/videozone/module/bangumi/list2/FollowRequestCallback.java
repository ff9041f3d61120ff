/*
 * Applies a follow request's result to one list row. On success it sets that row's follow state;
 * on error it shows the error message as a toast.
 */
package com.dallevex.videozone.module.bangumi.list2;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class FollowRequestCallback implements FollowHttpUtils.ResultCallback<String> {

    final BangumiListPresenter presenter;
    final String followType;
    final int position;

    FollowRequestCallback(BangumiListPresenter presenter, String followType, int position) {
        this.presenter = presenter;
        this.followType = followType;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        // Only the exact "follow" action marks the row followed. Every other action, including
        // "unfollow", marks it unfollowed.
        if (followType.equals("follow")) {
            presenter.view.updateFollowState(position, true);
        } else {
            presenter.view.updateFollowState(position, false);
        }
    }

    @Override
    public void onError(BaseException er) {
        ToastUtil.show(er.getMessage());
    }
}
