/*
 * Passes LoginPerformer's login events and results on to a HwLoginView. getLoginModel reads the
 * pending verification data from LoginPerformer. onAuthEvent reacts only to LoginEvent, showing
 * its description when uiAction is non-zero. onAuthResult maps a null result or a failure to
 * onLoginEnd, and a success to onLoginSuccess. Each view call is guarded against a null view.
 */
package com.dallevex.videozone.module.login.hwtoken;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.event.LoginEventListener;
import com.dallevex.videozone.module.login.verify.VerifyParams;
import com.yy.udbauth.AuthEvent;

import io.reactivex.annotations.NonNull;

/**
 * @description: presenter for hardware token login
 */
public class HwLoginPresenter extends BasePresenter<HwLoginView> implements LoginEventListener {

    /**
     * Reads the VerifyParams that LoginPerformer returns from getListener. The view takes the
     * token and ticket from it for the hardware-token request.
     */
    public VerifyParams getLoginModel() {
        return LoginPerformer.getInstance().getListener();
    }

    public HwLoginPresenter(HwLoginView view) {
        super(view);
    }

    public void register() {
        LoginPerformer.getInstance().addListener(this);
    }

    public void unregister() {
        LoginPerformer.getInstance().removeListener(this);
    }

    /**=============================================================**/
    /**                    obtain login callback                    **/
    /**=============================================================**/
    @Override
    public void onAuthEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        if (authBaseEvent instanceof AuthEvent.LoginEvent) {
            handleLoginEvent((AuthEvent.LoginEvent)authBaseEvent);
        }
    }

    private void handleLoginEvent(@NonNull AuthEvent.LoginEvent loginAction) {
        // Any uiAction other than 0 counts as an error to report; 0 is ignored.
        if (loginAction.uiAction != 0 && view != null) {
            view.showError(loginAction.description);
        }
    }

    @Override
    public void onAuthResult(AuthResult result) {
        // A null result is handled like a failure, by ending the login on the view without an
        // error message.
        if (result == null) {
            // to notify hw login view cancel login
            if (view != null) {
                view.onLoginEnd();
            }
            return;
        }
        if (result.success) {
            // login success
            if (view != null) {
                view.onLoginSuccess();
            }
        } else {
            // login failed
            if (view != null) {
                view.onLoginEnd();
            }
        }
    }
}
