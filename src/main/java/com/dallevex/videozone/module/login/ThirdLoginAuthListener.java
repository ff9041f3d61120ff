/*
 * Bridges the social SDK's sign-in callbacks to the app's login. On success it reads the returned
 * "uid" and "accessToken" and passes them to the LoginPerformer singleton for the matching
 * platform. On error or cancel it reports one failed result on two channels: a
 * LoginEvent.LoginComplete on the default EventBus and an AuthResult through
 * LoginPerformer.dispatchResult.
 */
package com.dallevex.videozone.module.login;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.zbean.event.LoginEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Hands the identity that a WeChat or QQ sign-in returns (uid, accessToken) to LoginPerformer. A
 * failed or cancelled sign-in ends the login as failed, with its reason.
 */
class ThirdLoginAuthListener implements UMAuthListener {

    private static final String TAG = "LoginHelper";

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Logger.info(TAG, "auth start %s", platform);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        String openId = data.get("uid");
        String accessToken = data.get("accessToken");
        // Any platform other than QQ goes to loginWeChat; a key absent from data arrives as null
        // and is passed on unchanged.
        if (platform == SHARE_MEDIA.QQ) {
            LoginPerformer.getInstance().loginQQ(openId, accessToken);
        } else {
            LoginPerformer.getInstance().loginWeChat(openId, accessToken);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // A null throwable still ends the login, with an empty message.
        onFailed(t != null ? t.getMessage() : "");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        onFailed("已取消登录");
    }

    private void onFailed(String message) {
        Logger.info(TAG, "auth failed %s", message);
        // Both the event bus listeners and LoginPerformer get the same success flag and message.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent.LoginComplete(false, message));
        LoginPerformer.getInstance().dispatchResult(new AuthResult(false, message));
    }
}
