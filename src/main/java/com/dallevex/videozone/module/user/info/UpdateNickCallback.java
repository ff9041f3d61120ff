package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;

/**
 * Result of a nickname update request.
 */
class UpdateNickCallback extends BaseObserver<Object> {

    final UserInfoPresenter presenter;

    UpdateNickCallback(final UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException error) {
        presenter.attachedView.showToast(error.getMessage());
        presenter.attachedView.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object o) {
        presenter.attachedView.showToast("修改昵称成功");
        presenter.attachedView.onSaveSuccess();
        presenter.refreshUserCache();
    }
}
