/*
 * Callbacks the mobile-token presenter drives on its page: verification start, login success or
 * failure, and error text.
 */
package com.dallevex.videozone.module.login.token;

/**
 * token 二次验证界面
 */

public interface TokenView {

    /**
     * 开始验证登录
     */
    void onVerifyBegin();


    /**
     * 第二次验证登录成功
     */
    void onLoginSuccess();


    /**
     * 第二次验证登录失败
     */
    void onLoginFailed();

    void showError(String msg);

}
