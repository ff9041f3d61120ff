/*
 * Handles the server reply to a city change. Failure shows the error and calls onSaveFailed.
 * Success calls onSaveSuccess, shows the cached province and city, copies them into the logged-in
 * user and refreshes the user cache.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

class AreaUpdateCallback extends BaseSubscriber<Object> {
    final UserInfoPresenter presenter;

    AreaUpdateCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException exception) {
        presenter.view.showToast(exception.getMessage());
        presenter.view.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object ret) {
        presenter.view.showToast("修改城市成功");
        presenter.view.onSaveSuccess();
        // The arguments go country first here, while updateCity takes the city first.
        presenter.infoView.showCity(presenter.cachedCountry, presenter.cachedCity);

        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            userInfo.setCity(presenter.cachedCity);
            userInfo.setCountry(presenter.cachedCountry);
        }
        // Posted even when no user is logged in, unlike in the birthday callback.
        EventBus.getDefault().post(new UserInfoEvent.AreaEvent());
        presenter.refreshUserCache();
    }
}
