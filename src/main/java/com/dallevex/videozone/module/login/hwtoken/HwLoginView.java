package com.dallevex.videozone.module.login.hwtoken;

/**
 * @description: view that represents Hardware token login
 */
public interface HwLoginView {

    /**
     * login call start
     */
    void onLoginStart();

    /**
     * login call success
     */
    void onLoginSuccess();

    /**
     * show error message
     */
    void showError(String errorMsg);

    /**
     * login call end
     */
    void onLoginEnd();

}
