package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.ResponseCallback;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

class AreaUpdateCallback extends ResponseCallback<Object> {
    final UserInfoPresenter presenter;

    AreaUpdateCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(BaseException exception) {
        presenter.editView.showToast(exception.getMessage());
        presenter.editView.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object ret) {
        presenter.editView.showToast("修改城市成功");
        presenter.editView.onSaveSuccess();
        // Reads cachedCountry and cachedCity, set by AreaSelectListener before updateCity. They
        // must not change while the request is pending.
        presenter.view.showCity(presenter.cachedCountry, presenter.cachedCity);

        UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            userInfo.setCity(presenter.cachedCity);
            userInfo.setCountry(presenter.cachedCountry);
        }
        // Unlike the birthday save, the event and refresh run even with no logged-in user.
        EventBus.getDefault().post(new UserInfoEvent.AreaEvent());
        presenter.refreshUserCache();
    }
}
