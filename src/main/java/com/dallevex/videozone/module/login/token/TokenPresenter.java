/*
 * Connects the mobile-token page to the LoginPerformer singleton. While registered, it turns login
 * events into error messages and auth results into success or failure calls. getSession exposes
 * the shared verification session that the page reads its request values from.
 */
package com.dallevex.videozone.module.login.token;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.event.LoginEventListener;
import com.dallevex.videozone.module.login.verify.VerifyParams;
import com.yy.udbauth.AuthEvent;

import io.reactivex.annotations.NonNull;

/**
 * presenter of TokenFragment
 */

public class TokenPresenter extends BasePresenter<TokenView> implements LoginEventListener {


    public VerifyParams getSession() {
        return LoginPerformer.getInstance().getListener();
    }

    public TokenPresenter(TokenView view) {
        super(view);
    }

    /**
     * Pairs with unregister from the page's visibility callbacks, so events reach this presenter
     * only while it is added.
     */
    public void register() {
        LoginPerformer.getInstance().addListener(this);
    }

    public void unregister() {
        LoginPerformer.getInstance().removeListener(this);
    }

    @Override
    public void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if (event instanceof AuthEvent.LoginEvent) {
            onLoginEvent((AuthEvent.LoginEvent) event);
        }
    }

    private void onLoginEvent(@NonNull AuthEvent.LoginEvent event) {

        // uiAction 0 is silent; any other value shows the description, which the view replaces
        // with generic text when it is empty.
        if (event.uiAction != 0 && view != null) {
            view.showError(event.description);
        }
    }


    @Override
    public void onAuthResult(AuthResult result) {
        // Null and unsuccessful results both end in onLoginFailed.
        if (result == null) {
            if (view != null) {
                view.onLoginFailed();
            }
            return;
        }

        if (result.success) {
            if (view != null) {
                view.onLoginSuccess();
            }
        } else {
            if (view != null) {
                view.onLoginFailed();
            }
        }
    }
}
