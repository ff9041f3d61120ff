package com.dallevex.videozone.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.push.PushAccountHelper;
import com.dallevex.videozone.security.WebSocketManager;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.event.LoginEvent;
import com.hysdkproxysingle.LoginProxy;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The login actions other pages call: opening the login page, signing in with a password, with
 * WeChat or QQ (through the share SDK) or with the credential this device saved, and logging out.
 * LoginHelper2 holds the login state and LoginPerformer does the work.
 */
public class LoginHelper {

    private static final String TAG = "LoginHelper";

    /**
     * Ids the app is registered under with each platform (placeholders, like the sign-in SDK's
     * "YOUR_APP_ID").
     */
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    private static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    private static final String WEIBO_REDIRECT_URL = "YOUR_WEIBO_REDIRECT_URL";

    public static String getWeixinAppId() {
        return WEIXIN_APP_ID;
    }

    public static String getQqAppId() {
        return QQ_APP_ID;
    }

    public static String getWeiboAppId() {
        return WEIBO_APP_ID;
    }

    /**
     * Registers the platforms with the share SDK; called once at start.
     */
    public static void initShareSdk() {
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(WEIBO_APP_ID, WEIBO_APP_SECRET, WEIBO_REDIRECT_URL);
        UMShareAPI.get(BaseApp.appContext);
    }

    /**
     * Signs the saved account in again with the credential of its last login; nothing happens
     * when no valid account is saved.
     */
    public static void autoLogin() {
        if (LoginHelper2.isCurrentUserValid()) {
            Logger.info(TAG, "autoLogin %d", LoginHelper2.getHyid2());
            LoginPerformer.getInstance().loginCredential(LoginHelper2.getHyid2());
        }
    }

    public static boolean isLoggedIn() {
        return LoginHelper2.isLoggedIn();
    }

    /**
     * The uid the server knows this user by (the vz_uid cookie); empty when no one is logged in.
     */
    public static String getUid() {
        String uid = LoginHelper2.getVzUid2();
        return (LoginHelper2.isCurrentUserValid() && uid != null) ? uid : "";
    }

    /**
     * Opens the login page when no one is logged in. Returns true when it had to, so the caller
     * stops; false when the user is logged in.
     */
    public static boolean ensureLoggedIn(Activity activity) {
        if (isLoggedIn()) {
            return false;
        }
        startLoginPage(activity);
        return true;
    }

    public static void startLoginPage(Activity activity) {
        if (activity != null) {
            ActivityUtil.openLogin(activity);
        }
    }

    /**
     * For callers that hold only a Context: the page opens in a new task.
     */
    public static void showLoginPage(Context context) {
        if (context != null) {
            ActivityUtil.openLoginCleared(context);
        }
    }

    /**
     * Password login; an account that is a phone number logs in as a phone.
     */
    public static void loginWeixinWithToken(String account, String passwordSha1) {
        if (StringUtils.isMobileNumber(account)) {
            LoginPerformer.getInstance().loginPhone(account, passwordSha1);
        } else {
            LoginPerformer.getInstance().loginUserName(account, passwordSha1);
        }
    }

    public static boolean isWeChatInstalled(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public static boolean isQQInstalled(Activity activity) {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
    }

    /**
     * Signs in on the WeChat app; the identity it returns goes on to LoginPerformer.loginWeChat.
     */
    public static void loginWithWeChat(AppCompatActivity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new ThirdLoginAuthListener());
    }

    public static void loginWithQQ(AppCompatActivity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new ThirdLoginAuthListener());
    }

    /**
     * Hands the result of the WeChat or QQ app back to the share SDK.
     */
    public static void onThirdPartyActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void saveShareState(Activity activity, Bundle outState) {
        UMShareAPI.get(activity).onSaveInstanceState(outState);
    }

    public static void releaseShareApi(Activity activity) {
        UMShareAPI.get(activity).release();
    }

    /**
     * Drops the session the server no longer accepts: the websocket is closed and the own-server
     * stage reset, so LoginHelper2.isLoggedIn() turns false. The saved account stays.
     */
    public static void disconnectSession() {
        WebSocketManager.getInstance().disconnect();
        LoginPerformer.getInstance().cancelRequests();
        LoginPerformer.getInstance().resetLoginState();
    }

    /**
     * Logs out everywhere: push and websocket, the session, the sign-in SDK and the saved account,
     * then posts LoginEvent.LoginOut.
     */
    public static void logoutAll() {
        Logger.info(TAG, "logoutAll %d", LoginHelper2.getUserId());
        PushAccountHelper.unbindPushAccount();
        // The socket stays open, logged out, so the 102 logout packet is not cut off; the next login reconnects.
        WebSocketManager.getInstance().loginOut2();
        LoginPerformer.getInstance().cancelRequests();
        LoginPerformer.getInstance().resetLoginState();
        LoginProxy.getInstance().logout();
        LoginUserManager.getInstance().clearAccount();
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent.LoginOut());
    }

    /**
     * The login was taken over elsewhere: log out and ask for a new login.
     */
    public static void onTokenExpired(Activity activity) {
        logoutAll();
        startLoginPage(activity);
    }
}
