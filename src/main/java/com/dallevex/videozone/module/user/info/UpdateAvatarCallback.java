/*
 * Handles the server reply to an avatar change. Both outcomes show a toast and notify the view,
 * which hides its loading indicator. On success the new URL is also written into the current user,
 * an AvatarEvent is posted, and the user is stored in LoginUserManager.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.login.LoginUserManager;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

class UpdateAvatarCallback extends BaseSubscriber<Object> {
    final UserInfoPresenter presenter;
    final String avatarUrl;

    UpdateAvatarCallback(final UserInfoPresenter presenter,
                         final String avatarUrl) {
        this.presenter = presenter;
        this.avatarUrl = avatarUrl;
    }

    @Override
    protected void onFailure(BaseException error) {
        presenter.view.showToast(error.getMessage());
        presenter.view.onSaveFailed();
    }

    @Override
    protected void onSuccess(Object o) {
        presenter.view.showToast("修改头像成功");
        presenter.view.onSaveSuccess();
        UserInfo newUser = LoginHelper2.getCurrentUser();
        if (newUser != null) {
            // The URL is set before the event is posted because the fragment's AvatarEvent
            // subscriber reloads the image from getCurrentUser().
            newUser.setAvatar(avatarUrl);
            EventBus.getDefault().post(new UserInfoEvent.AvatarEvent());
            LoginUserManager.getInstance().setUserInfo(LoginHelper2.getCurrentUser());
            presenter.refreshUserCache();
        }
    }
}
