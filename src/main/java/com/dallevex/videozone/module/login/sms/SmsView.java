/*
 * Callbacks the SMS presenter drives: code requested, login success or failure, and error
 * messages.
 */
package com.dallevex.videozone.module.login.sms;

/**
 * 短信验证界面接口
 */

public interface SmsView {

    /**
     * 请求短信验证码
     */
    void onCodeRequested();

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 登录失败
     */
    void onLoginFailed();

    void showError(String errMsg);

}
