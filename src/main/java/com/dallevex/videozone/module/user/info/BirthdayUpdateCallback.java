/*
 * Handles the server reply to a birthday change. The birthday int is captured at construction, so
 * success can push that same value to the picker view and to the logged-in user.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

class BirthdayUpdateCallback extends BaseSubscriber<Object> {
    final UserInfoPresenter presenter;
    final int birthday;

    BirthdayUpdateCallback(UserInfoPresenter presenter, int birthday) {
        this.presenter = presenter;
        this.birthday = birthday;
    }

    @Override
    protected void onFailure(BaseException exception) {
        presenter.view.showToast(exception.getMessage());
        presenter.view.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object ret) {
        presenter.view.showToast("修改生日成功");
        presenter.view.onSaveSuccess();
        // Uses the value held by this callback, not anything read back from the server reply.
        presenter.pickerView.updateBirthday(birthday);
        final UserInfo userInfo = LoginHelper2.getCurrentUser();
        // With no logged-in user, the event and the cache refresh are skipped as well.
        if (userInfo != null) {
            userInfo.setBirthday(birthday);
            EventBus.getDefault().post(new UserInfoEvent.BirthdayEvent());
            presenter.refreshUserCache();
        }
    }
}
