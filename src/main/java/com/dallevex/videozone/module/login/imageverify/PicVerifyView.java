/*
 * Callbacks the picture-captcha presenter drives on its page: a new captcha image, error text,
 * login success or failure, and switching to SMS verification.
 */
package com.dallevex.videozone.module.login.imageverify;

import android.graphics.Bitmap;

public interface PicVerifyView {
    /**
     * 请求图片验证码API成功
     * @param bitmap 图片验证码图片
     */
    void showPictureCode(Bitmap bitmap);

    /**
     * 登陆出错
     */
    void showError(String msg);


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


    void showSmsVerify();
}
