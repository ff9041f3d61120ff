/*
 * Receives the user info request result for UserDetailPresenter. On success the user goes to the
 * presenter's view; on failure the error message is shown as a toast and the view gets a load
 * error.
 */
package com.dallevex.videozone.module.user;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.zbean.UserInfo;

class UserInfoCallback extends BaseSubscriber<UserInfo> {

    final UserDetailPresenter presenter;

    UserInfoCallback(UserDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        Logger.info("UserDetailPresenter loadData onError");
        ToastUtil.show(e.getMessage());
        // A null view skips the error callback, but the toast is still shown.
        if (presenter.view != null) {
            presenter.view.showLoadError();
            Logger.info("UserDetailPresenter loadData onError mvpView.loadUserInfoFail()");
        }
    }

    @Override
    protected void onSuccess(UserInfo o) {
        Logger.info("UserDetailPresenter loadData onSuccess");
        // The loaded user goes to the view, which fills its header and, for UserHeaderView,
        // switches the host to content.
        presenter.view.showUserInfo(o);
    }

}
