package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.ResponseCallback;

/**
 * On success, the edit view's onSaveSuccess stores the new sign and closes the screen. On failure
 * loading is only hidden.
 */
class SignatureUpdateCallback extends ResponseCallback<Object> {
    final UserInfoPresenter presenter;

    SignatureUpdateCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(BaseException exception) {
        presenter.editView.showToast(exception.getMessage());
        presenter.editView.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object ret) {
        presenter.editView.showToast("修改签名成功");
        presenter.editView.onSaveSuccess();

        presenter.refreshUserCache();
    }
}
