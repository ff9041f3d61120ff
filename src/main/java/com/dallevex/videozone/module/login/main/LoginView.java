package com.dallevex.videozone.module.login.main;

/**
 * @description: password login view
 */
public interface LoginView {

    /**
     * login successfully
     */
    void onLoginSuccess();

    /**
     * cancel login process
     */
    void onLoginCancelled();

    /**
     * show error messages
     * @param errorMsg
     */
    void showError(String errorMsg);

    /**
     * fragment jump to image captcha fragment
     */
    void onImageVerifyRequired();

    /**
     * fragment jump to sms fragment
     */
    void onSmsVerifyRequired();

    /**
     * fragment jump to mobile token fragment
     */
    void onTokenVerifyRequired();

    /**
     * fragment jump to hardwaretoken fragment
     */
    void onHardwareTokenRequired();

}
