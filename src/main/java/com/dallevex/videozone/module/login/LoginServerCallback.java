/*
 * Subscriber for the app's oauthLogin response that passes every outcome back to the
 * LoginPerformer it was built with. Errors and a null body go to handleLoginServerFailed, and a
 * non-null LoginUserInfo goes to handleLoginSuccess. Logging happens after the hand-off, so it
 * runs even after the performer has already started a retry.
 */
package com.dallevex.videozone.module.login;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.zbean.LoginUserInfo;

class LoginServerCallback extends BaseSubscriber<LoginUserInfo> {

    final LoginPerformer performer;

    LoginServerCallback(LoginPerformer performer) {
        this.performer = performer;
    }

    @Override
    protected void onFailure(BaseException exp) {
        performer.handleLoginServerFailed(exp);
        if (exp != null) {
            Logger.info("LoginPerformer", "handleLoginOwnServer onError, error:%d", exp.getmErrCode());
        } else {
            Logger.info("LoginPerformer", "handleLoginOwnServer onError");
        }
    }

    @Override
    protected void onSuccess(LoginUserInfo data) {
        // A null body is treated as a failure and counts toward the server retry limit.
        if (data == null) {
            performer.handleLoginServerFailed(null);
            Logger.info("LoginPerformer", "handleLoginOwnServer onError null");
        } else {
            performer.handleLoginSuccess(data);
            if (data.getUser() != null) {
                Logger.info("LoginPerformer", "handleLoginOwnServer success, hyID:%d, uid:%d", data.getUser().getHyid(), data.getUser().getId());
            } else {
                Logger.info("LoginPerformer", "handleLoginOwnServer success, UserInfo null");
            }
        }
    }
}
