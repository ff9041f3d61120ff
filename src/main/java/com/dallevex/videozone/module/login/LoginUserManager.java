/*
 * Holds the current LoginUserInfo in memory and mirrors it as JSON under one preference key; the
 * saved copy is loaded once, when the singleton is built. setLoginUserInfo and setUserInfo write
 * through to preferences, the update* variants write only when asked, and clearAccount stores an
 * empty account in place of the old one. A separate key keeps the last saved nick name.
 */
package com.dallevex.videozone.module.login;

import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.application.VZApplication;
import com.dallevex.videozone.zbean.LoginUserInfo;
import com.dallevex.videozone.zbean.UserInfo;

public class LoginUserManager {
    private static final String TAG = "LoginUserManager";
    private static LoginUserManager instance;

    public static LoginUserManager getInstance() {
        if (null == instance) {
            instance = new LoginUserManager();
        }
        return instance;
    }

    private boolean hasValidLogin = false;

    private LoginUserInfo loginUserInfo;
    /**
     * Created on the first getCache call, so the preference file is opened only when first needed.
     */
    private PreferenceHelper cache;

    private LoginUserManager() {
        loadAccount();
    }

    public PreferenceHelper getCache() {
        if (null == cache) {
            cache =  PreferenceHelper.getInstance(VZApplication.appContext, "nameCacheLoginAccount");
        }
        return cache;
    }

    /**
     * hasValidLogin is set true only here, and false by clearAccount. Empty or invalid saved
     * data leaves loginUserInfo null or invalid.
     */
    public void loadAccount() {
        Logger.debug(TAG, "loadLoginedAccount");
        String infoText = getCache().getString("keyAccountInfoCurrent", "");
        if (!StringUtils.isEmpty(infoText)) {
            loginUserInfo = JsonUtils.fromJson(infoText, LoginUserInfo.class);
            if(LoginHelper2.isUserInfoValid(loginUserInfo)){
                hasValidLogin = true;
            }
        }
    }

    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    public boolean isLoginValid() {
        return hasValidLogin;
    }

    public void setUserInfo(UserInfo userInfo){
        updateUserInfo(userInfo, true);
    }

    /**
     * Sets the user on the current loginUserInfo object; after clearAccount this is an empty
     * LoginUserInfo, not null.
     */
    public void updateUserInfo(UserInfo userInfo, boolean saveFile){
        loginUserInfo.setUser(userInfo);
        if(saveFile) {
            saveAccount();
        }
    }

    /**
     * A null argument is kept in memory but not written, because saveAccount skips null, so the
     * previous JSON stays in preferences.
     */
    public void setLoginUserInfo(LoginUserInfo userInfo){
        loginUserInfo = userInfo;
        saveAccount();
    }

    public void updateLoginUserInfo(LoginUserInfo userInfo, boolean saveFile){
        loginUserInfo = userInfo;
        if(saveFile) {
            saveAccount();
        }
    }

    /**
     * Writes the JSON of an empty LoginUserInfo instead of removing the key, so a later
     * loadAccount parses it, finds no valid user and leaves hasValidLogin false.
     */
    public void clearAccount() {
        loginUserInfo = new LoginUserInfo();
        hasValidLogin = false;
        getCache().putString("keyAccountInfoCurrent", JsonUtils.toJson(loginUserInfo));
    }

    /**
     * Stores nickName under its own key, separate from the account JSON, so clearAccount does not
     * remove it.
     */
    public void saveUserName(String nickName, String avatar) {
        getCache().putString("Key_Cache_USER_NAME", nickName);
    }

    public String getSavedUserName() {
        return getCache().getString("Key_Cache_USER_NAME", "");
    }

    private void saveAccount() {
        if (loginUserInfo != null) {
            String result = JsonUtils.toJson(loginUserInfo);
            getCache().putString("keyAccountInfoCurrent", result);
            Logger.debug(TAG, "saveAccount");
        }
    }

}
