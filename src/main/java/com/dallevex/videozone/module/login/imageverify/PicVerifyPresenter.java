/*
 * Connects the picture-captcha page to the LoginPerformer singleton. While registered, it receives
 * login and picture-refresh events and turns them into view calls. It also writes to the shared
 * session returned by getSession: a strategy-8 next-verify entry is stored there before the SMS
 * page opens. register and unregister must pair up, because the listener stays attached to the
 * singleton until it is removed.
 */
package com.dallevex.videozone.module.login.imageverify;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.event.LoginEventListener;
import com.dallevex.videozone.module.login.verify.VerifyParams;
import com.yy.udbauth.AuthEvent;

import io.reactivex.annotations.NonNull;

/**
 * presenter of PicVerifyFragment
 */

public class PicVerifyPresenter extends BasePresenter<PicVerifyView> implements LoginEventListener {


    /**
     * Not cached: each call asks the singleton again, so a session replaced between calls is
     * picked up.
     */
    public VerifyParams getSession() {
        return LoginPerformer.getInstance().getListener();
    }

    public PicVerifyPresenter(PicVerifyView view) {
        super(view);
    }

    public void register() {
        LoginPerformer.getInstance().addListener(this);
    }

    public void unregister() {
        LoginPerformer.getInstance().removeListener(this);
    }

    @Override
    public void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        // Any other event type is ignored.
        if (event instanceof AuthEvent.LoginEvent) {
            onLoginEvent((AuthEvent.LoginEvent) event);
        } else if (event instanceof AuthEvent.RefreshPicEvent) {
            onRefreshPicEvent((AuthEvent.RefreshPicEvent) event);
        }
    }

    private void onLoginEvent(@NonNull AuthEvent.LoginEvent event) {

        // uiAction 0 gives no feedback. A value of 4 shows the server description, 2 looks for a
        // follow-up step, and any other value shows the generic failure text through an empty
        // message.
        if (event.uiAction == 0) {
            return;
        }

        if (event.uiAction == 4) {
            if (view != null) {
                view.showError(event.description);
            }
        } else if (event.uiAction == 2) {
            for (AuthEvent.NextVerify nextVerify : event.nextVerifies) {
                if (nextVerify.strategy == 8) {
                    // Replaces the session's nextVerify with this entry before the SMS page is
                    // opened.
                    LoginPerformer.getInstance().getListener().nextVerify = nextVerify;
                    if (view != null) {
                        view.showSmsVerify();
                    }
                }
            }
        } else {
            view.showError("");
        }
    }

    /**
     * 图片验证码刷新自定义事件
     */
    private void onRefreshPicEvent(@NonNull AuthEvent.RefreshPicEvent event) {
        if (view != null) {
            view.showPictureCode(event.getPictureCodeBitmap());
        }
    }

    @Override
    public void onAuthResult(AuthResult result) {
        // A null result is treated the same as one whose success flag is false.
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
