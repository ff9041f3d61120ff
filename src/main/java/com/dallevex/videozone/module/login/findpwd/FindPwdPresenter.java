/*
 * Holds the state of one password recovery attempt and turns the screen's requests into
 * LoginPerformer calls. It then maps the AuthEvent replies back onto FindPwdView. The check on the
 * username decides the rest: if the event marks it as a login mobile, the account itself is the
 * phone number. In that case the SMS is sent at once and the phone step is skipped. Replies arrive
 * only while registerListener is in effect.
 */
package com.dallevex.videozone.module.login.findpwd;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.event.LoginEventListener;
import com.huyaudbunify.util.Sha1Util;
import com.yy.udbauth.AuthEvent;

public class FindPwdPresenter extends BasePresenter<FindPwdView> implements LoginEventListener {

    /**
     * account is the username from checkUsername. mobile is the number SMS codes go to: it is
     * copied from account when loginByMobile is set, and comes from requestSmsCode otherwise.
     */
    private String account;
    private String mobile;
    private boolean loginByMobile;
    /**
     * Set by requestSmsCode, so a successful send reply opens the SMS step only after the user has
     * entered a number.
     */
    private boolean mobileSubmitted;

    public FindPwdPresenter(FindPwdView view) {
        super(view);
    }

    public void checkUsername(String username) {
        // Each check resets both flags, so a new username starts a fresh attempt.
        mobileSubmitted = false;
        loginByMobile = false;
        account = username;
        LoginPerformer.getInstance().checkFindPassword(username);
    }

    public void requestSmsCode(String phoneNumber) {
        mobileSubmitted = true;
        // In the login-mobile case mobile already equals the account and is kept.
        if (!loginByMobile) {
            mobile = phoneNumber;
        }
        LoginPerformer.getInstance().findPwdSendSms(account, phoneNumber);
    }

    public void verifySmsCode(String code) {
        if (loginByMobile) {
            // In the login-mobile case the number is passed both as the account and as the phone.
            LoginPerformer.getInstance().findPwdVerifySms(mobile, mobile, code);
        } else {
            LoginPerformer.getInstance().findPwdVerifySms(account, mobile, code);
        }
    }

    public void submitNewPassword(String password) {
        LoginPerformer.getInstance().findPwdModify(account, Sha1Util.SHA1(password));
    }

    public void resendSms() {
        if (loginByMobile) {
            LoginPerformer.getInstance().findPwdSendSms(mobile, mobile);
        } else {
            LoginPerformer.getInstance().findPwdSendSms(account, mobile);
        }
    }

    public void registerListener() {
        LoginPerformer.getInstance().addListener(this);
    }

    public void unregisterListener() {
        LoginPerformer.getInstance().removeListener(this);
    }

    @Override
    public void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        // Other event types are ignored.
        if (event instanceof AuthEvent.CheckModPwdEvent) {
            handleCheckModPwd((AuthEvent.CheckModPwdEvent) event);
        } else if (event instanceof AuthEvent.SendSmsEvent) {
            handleSendSms((AuthEvent.SendSmsEvent) event);
        } else if (event instanceof AuthEvent.VerifySmsCodeEvent) {
            handleVerifySms((AuthEvent.VerifySmsCodeEvent) event);
        } else if (event instanceof AuthEvent.SmsModPwdEvent) {
            handleSmsModPwd((AuthEvent.SmsModPwdEvent) event);
        }
    }

    @Override
    public void onAuthResult(AuthResult result) {

    }

    private void handleCheckModPwd(@io.reactivex.annotations.NonNull AuthEvent.CheckModPwdEvent event) {
        // uiAction 0 takes the success path. 6 goes to onVerifyFailed with the event url. Any
        // other value shows the event description as a username error.
        if (event.uiAction == 0) {
            if (event.isLoginMobile) {
                loginByMobile = true;
                mobile = account;

                if (view != null) {
                    // Sends the SMS straight to the account number and shows the SMS step with its
                    // countdown running, skipping the phone step.
                    resendSms();
                    view.onSmsSent(mobile, true, event.url);
                }
            } else {
                loginByMobile = false;
                if (view != null) {
                    view.onUsernameFound(event.mobileMask, event.url);
                }
            }
        } else if (event.uiAction == 6) {
            if (view != null) {
                view.onVerifyFailed(event.url);
            }
        } else {
            if (view != null) {
                view.showUsernameError(event.description);
            }
        }
    }


    private void handleSendSms(@io.reactivex.annotations.NonNull AuthEvent.SendSmsEvent event) {
        if (event.uiAction == 0) {
            // In the login-mobile case handleCheckModPwd has already shown the SMS step, so only
            // the username flow opens it here, with an empty tips url.
            if (!loginByMobile) {
                if (mobileSubmitted && view != null) {
                    view.onSmsSent(mobile, true, "");
                }
            }
        } else {
            if (view != null) {
                view.showToast(event.description);
            }
        }
    }

    private void handleVerifySms(@io.reactivex.annotations.NonNull AuthEvent.VerifySmsCodeEvent event) {
        if (event.uiAction == 0) {
            if (view != null) {
                // The view is told only that verification passed; no number is passed.
                view.onPhoneVerified("");
            }
        } else {
            if (view != null) {
                view.showToast(event.description);
            }
        }
    }

    private void handleSmsModPwd(@io.reactivex.annotations.NonNull AuthEvent.SmsModPwdEvent event) {
        if (event.uiAction == 0) {
            if (view != null) {
                view.onPasswordChanged();
            }
        } else {
            if (view != null) {
                view.showToast(event.description);
            }
        }
    }


}
