/*
 * Callbacks through which a user loader delivers a loaded user or a failure.
 */
package com.dallevex.videozone.module.user;

import com.dallevex.videozone.zbean.UserInfo;

/**
 * 读取用户信息.
 */
public interface UserDetailView {

    void showUserInfo(UserInfo info);

    void showLoadError();

}
