/*
 * Handles the server reply to a nickname change. Either way it shows a toast and ends loading
 * through the view; on success it also stores the current user in LoginUserManager through
 * refreshUserCache.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;

class UpdateNickCallback extends BaseSubscriber<Object> {

    final UserInfoPresenter presenter;

    UpdateNickCallback(final UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException error) {
        presenter.view.showToast(error.getMessage());
        presenter.view.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object o) {
        presenter.view.showToast("修改昵称成功");
        presenter.view.onSaveSuccess();
        presenter.refreshUserCache();
    }
}
