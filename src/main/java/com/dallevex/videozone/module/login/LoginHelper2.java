/*
 * Static read-only accessors that combine three sources: the login SDK's session state,
 * LoginPerformer's server-login flag and the account held by LoginUserManager. User fields are
 * read through getCurrentUser, so a missing account or user gives 0 for ids and an empty nick
 * instead of null. The *String variants format those numbers as decimal text. isLoggedIn needs
 * both the SDK session and a finished server login.
 */
package com.dallevex.videozone.module.login;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dallevex.videozone.zbean.LoginUserInfo;
import com.dallevex.videozone.zbean.UserInfo;
import com.hysdkproxysingle.LoginProxy;

import java.util.Locale;

public class LoginHelper2 {

    /**
     * True only when the SDK reports a session and LoginPerformer has marked its own server login
     * done; an SDK session whose server login is pending or failed gives false.
     */
    public static boolean isLoggedIn() {
        boolean loginSdk = isSdkLoggedIn();
        boolean completed = LoginPerformer.getInstance().isLoggedIn();
        return loginSdk && completed;
    }

    public static boolean isSdkLoggedIn() {
        return LoginProxy.isLogin();
    }

    /**
     * Reflects only the account loaded from preferences when LoginUserManager was created; a later
     * login does not change it, and clearing the account resets it.
     */
    public static boolean isAccountLoggedIn() {
        return LoginUserManager.getInstance().isLoginValid();
    }

    public static LoginUserInfo getLoginUserInfo() {
        return LoginUserManager.getInstance().getLoginUserInfo();
    }

    @Nullable
    public static UserInfo getCurrentUser() {
        return (getLoginUserInfo() != null) ? getLoginUserInfo().getUser() : null;
    }

    /**
     * Returns 0 when no account or user is loaded, so 0 also means "no user" to callers.
     */
    public static long getUserId() {
        return (getCurrentUser() != null) ? getCurrentUser().getId() : 0;
    }

    public static String getUserIdString() {
        return String.format(Locale.US, "%d", getUserId());
    }

    public static long getHyid2() {
        return (getCurrentUser() != null) ? getCurrentUser().getHyid() : 0;
    }

    public static String getHyidString() {
        return String.format(Locale.CHINESE, "%d", getHyid2());
    }


    /**
     * Token type of the SDK's default token, or 0 when the SDK returns no default token.
     */
    public static int getTokenType2() {
        return (LoginProxy.getInstance().getDefaultToken("YOUR_APP_ID") != null) ? LoginProxy.getInstance().getDefaultToken("YOUR_APP_ID").getTokenType() : 0;
    }

    public static String getTokenTypeString() {
        return String.format(Locale.CHINESE, "%d", getTokenType2());
    }

    public static int getLoginType() {
        return LoginPerformer.getInstance().getLoginType();
    }

    public static String getLoginTypeString() {
        return String.format(Locale.CHINESE, "%d", getLoginType());
    }

    public static String getNickName() {
        return (getCurrentUser() != null) ? getCurrentUser().getNick() : "";
    }

    /**
     * Returns "" without asking the SDK for a token when no SDK session exists.
     */
    public static String getToken2() {
        String token = "";
        if (isSdkLoggedIn()) {
            token = LoginProxy.getInstance().getDefaultToken("YOUR_APP_ID").getToken();
            // reads the token a second time when the first read is empty
            if (TextUtils.isEmpty(token)) {
                token = LoginProxy.getInstance().getDefaultToken("YOUR_APP_ID").getToken();
            }
        }
        return token;
    }

    public static String getVzUid2() {
        return (LoginUserManager.getInstance().getLoginUserInfo() != null) ? LoginUserManager.getInstance().getLoginUserInfo().getVzUid() : "";
    }

    public static boolean isCurrentUserValid() {
        return isUserInfoValid(getLoginUserInfo());
    }

    /**
     * A user counts as valid only with both a positive id and a positive hyid; for example, id 5
     * with hyid 0 gives false.
     */
    public static boolean isUserInfoValid(LoginUserInfo info) {
        return (info != null && info.getUser() != null && info.getUser().getId() > 0 && info.getUser().getHyid() > 0);
    }


}
