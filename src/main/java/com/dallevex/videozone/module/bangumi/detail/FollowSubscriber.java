/*
 * Applies the result of a follow request to the view. The action string was fixed when the request
 * was sent.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class FollowSubscriber implements FollowHttpUtils.ResultCallback<String> {
    final BangumiPresenter presenter;
    final String action;

    FollowSubscriber(BangumiPresenter presenter, String action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void onSuccess(String data) {
        // Only the exact string "follow" yields true; any other action, including "unfollow",
        // yields false.
        if (action.equals("follow")) {
            presenter.view.showFollowState(true);
        } else {
            presenter.view.showFollowState(false);
        }
    }

    @Override
    public void onError(BaseException error) {
        // On error only a toast is shown, and the displayed follow state stays as it was.
        ToastUtil.show(error.getMessage());
    }
}
