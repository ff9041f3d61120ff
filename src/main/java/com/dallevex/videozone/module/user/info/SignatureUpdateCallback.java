/*
 * Handles the server reply to a signature change. On success, the edit view's onSaveSuccess does
 * the local update, and this callback adds only a toast and the user cache refresh.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;

class SignatureUpdateCallback extends BaseSubscriber<Object> {
    final UserInfoPresenter presenter;

    SignatureUpdateCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException exception) {
        presenter.view.showToast(exception.getMessage());
        presenter.view.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object ret) {
        presenter.view.showToast("修改签名成功");
        presenter.view.onSaveSuccess();

        presenter.refreshUserCache();
    }
}
