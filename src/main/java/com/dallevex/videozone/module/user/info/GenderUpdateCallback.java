/*
 * Handles the server reply to a gender change. It holds the numeric gender and its label, so
 * success can hand both to the presenter's ProfileFieldSetter, post a GenderEvent and refresh the
 * user cache.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

class GenderUpdateCallback extends BaseSubscriber<Object> {
    final UserInfoPresenter presenter;
    final int gender;
    final String genderLabel;

    GenderUpdateCallback(UserInfoPresenter presenter, int gender, String genderLabel) {
        this.presenter = presenter;
        this.gender = gender;
        this.genderLabel = genderLabel;
    }

    @Override
    protected void onFailure(BaseException exception) {
        presenter.view.showToast(exception.getMessage());
        presenter.view.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object ret) {
        // Unlike the other update callbacks, success here does not call view.onSaveSuccess or
        // change the logged-in user.
        presenter.view.showToast("修改性别成功");
        presenter.fragmentView.setIntField(gender);
        presenter.fragmentView.setStringField(genderLabel);
        EventBus.getDefault().post(new UserInfoEvent.GenderEvent());

        presenter.refreshUserCache();
    }
}
