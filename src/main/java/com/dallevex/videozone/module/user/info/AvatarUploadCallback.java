/*
 * Receives the image picker's result. A chosen file name goes to UserInfoPresenter.uploadAvatar,
 * and a cancel shows a fixed toast and hides the loading indicator.
 */
package com.dallevex.videozone.module.user.info;

import com.dallevex.videozone.module.login.improvedata.ChoseImageDelegate;

class AvatarUploadCallback implements ChoseImageDelegate.ChoseCallback {
    final UserInfoFragment fragment;

    AvatarUploadCallback(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String fileName) {
        // The cast holds because the fragment's createPresenter returns a UserInfoPresenter.
        UserInfoPresenter presenter = (UserInfoPresenter) fragment.getPresenter();
        presenter.uploadAvatar(fileName);
    }

    @Override
    public void onCancel() {
        fragment.showToast("上传失败");
        fragment.hideLoading();
    }
}
