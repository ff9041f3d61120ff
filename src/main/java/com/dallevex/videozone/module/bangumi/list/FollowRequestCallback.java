/*
 * Applies the outcome of one follow request to the row at the position captured when the request
 * was sent.
 */
package com.dallevex.videozone.module.bangumi.list;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class FollowRequestCallback implements FollowHttpUtils.ResultCallback<String> {
    final BangumiListPresenter presenter;
    final String type;
    final int position;

    FollowRequestCallback(BangumiListPresenter presenter, String type, int position) {
        this.presenter = presenter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onSuccess(String data) {
        // Any type other than "follow" marks the row unfollowed, and type must be non-null. On
        // error only a toast shows and the row keeps its state.
        if (type.equals("follow")) {
            presenter.view.updateFollowState(position, true);
        } else {
            presenter.view.updateFollowState(position, false);
        }
    }

    @Override
    public void onError(BaseException errorMsg) {
        ToastUtil.show(errorMsg.getMessage());
    }
}
