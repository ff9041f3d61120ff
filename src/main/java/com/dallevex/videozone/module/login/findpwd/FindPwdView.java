/*
 * Implemented by FindPwdFragment: the on* methods move the screen to another step, and the
 * show*Error methods only show a toast.
 */
package com.dallevex.videozone.module.login.findpwd;

/**
 * Callbacks from FindPwdPresenter to the view.
 */
public interface FindPwdView {

    void onUsernameFound(String phoneMask, String url);

    void onSmsSent(String phoneNumber, boolean fromServer, String verifyUrl);

    void onPhoneVerified(String verifiedPhoneNumber);

    void onPasswordChanged();

    void showUsernameError(String message);

    void showPhoneError(String message);

    void showPasswordError(String message);

    void showSmsError(String message);

    void showFailedStep();

    void showModifyError(String message);

    void showToast(String message);

    /**
     * FindPwdFragment shows its failed step for an empty url and opens a browser otherwise.
     */
    void onVerifyFailed(String verifyUrl);
}
