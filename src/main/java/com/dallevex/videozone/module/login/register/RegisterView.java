/*
 * Callbacks that RegisterPresenter makes to the screen for check, SMS, registration and timeout
 * outcomes; the error methods may receive empty descriptions.
 */
package com.dallevex.videozone.module.login.register;

public interface RegisterView
{

    void onRegisterSuccess();

    void showRegisterError(String errorMsg);

    void showPhoneRegisteredError(String errorMsg);

    void showSmsSendError(String errorMsg);

    void onSmsSent();

    void onPhoneAvailable();

    void onNetworkTimeout();
}
