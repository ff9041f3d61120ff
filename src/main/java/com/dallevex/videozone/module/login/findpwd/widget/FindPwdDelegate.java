/*
 * Callbacks that the find-password views raise as the user moves through recovery;
 * FindPwdUserNameView raises onUserNameSubmitted.
 */
package com.dallevex.videozone.module.login.findpwd.widget;

public interface FindPwdDelegate {

    void onUserNameSubmitted(String userNameOrEmail);

    void onAccountVerified(String account);

    void onBack();

    void onVerifyFailed(String account);

    void onVerifyCodeSent(String account);

    void onPasswordReset(String account);
}
