/*
 * Drives phone registration through the LoginPerformer singleton: it starts an availability check,
 * an SMS send or a registration there, and turns the auth events and results that come back into
 * RegisterView calls. Events arrive only after registerListener has been called and before
 * unregisterListener. The phone from checkRegister is kept and reused by requestSmsCode and
 * register, so checkRegister must come first.
 */
package com.dallevex.videozone.module.login.register;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.event.LoginEventListener;
import com.huyaudbunify.util.Sha1Util;
import com.yy.udbauth.AuthEvent;

public class RegisterPresenter extends BasePresenter<RegisterView> implements LoginEventListener
{
    private static final String TAG = "RegisterPresenter";

    /**
     * Phone from the latest checkRegister; it is null until then, and requestSmsCode and register
     * pass it on without checking.
     */
    private String phone;

    public RegisterPresenter(RegisterView registerView)
    {
        super(registerView);
    }

    public void registerListener()
    {
        LoginPerformer.getInstance().addListener(this);
    }

    public void unregisterListener()
    {
        LoginPerformer.getInstance().removeListener(this);
    }

    /**
     * Dispatches on event type. In every branch that reads uiAction, 0 counts as success and any
     * other value as failure, and event types not listed here are ignored.
     */
    @Override
    public void onAuthEvent(AuthEvent.AuthBaseEvent event)
    {
        if (event instanceof AuthEvent.CheckRegisterEvent)
        {
            if (((AuthEvent.CheckRegisterEvent) event).uiAction == 0)
            {
                // A free number immediately triggers the SMS send, so one tap takes the user from
                // entering the phone to the code panel; the view switches panels only on
                // onSmsSent.
                requestSmsCode();
                if (view != null)
                {
                    view.onPhoneAvailable();
                }
            }
            else
            {
                if (view != null)
                {
                    view.showPhoneRegisteredError(((AuthEvent.CheckRegisterEvent) event).description);
                }
            }
        }
        else if (event instanceof AuthEvent.SendSmsEvent)
        {
            if (((AuthEvent.SendSmsEvent) event).uiAction == 0)
            {
                if (view != null)
                {
                    view.onSmsSent();
                }
            }
            else
            {
                if (view != null)
                {
                    view.showSmsSendError(((AuthEvent.SendSmsEvent) event).description);
                }
            }
        }
        else if (event instanceof AuthEvent.LoginEvent)
        {
            // Success of a login event is only logged; the view learns of success through
            // onAuthResult instead.
            if (((AuthEvent.LoginEvent) event).uiAction == 0)
            {
                Logger.info(TAG, "Login Success");
            }
            else
            {
                if (view != null)
                {
                    view.showRegisterError(((AuthEvent.LoginEvent) event).description);
                }
            }
        }
        else if (event instanceof AuthEvent.TimeoutEvent)
        {
            if (view != null)
            {
                view.onNetworkTimeout();
            }
        }
    }

    /**
     * A null result is ignored, and a failure sends an empty message so the view shows its own
     * default error text.
     */
    @Override
    public void onAuthResult(AuthResult result)
    {
        if (null != result)
        {
            if (result.success)
            {
                if (view != null)
                {
                    view.onRegisterSuccess();
                }
            }
            else
            {
                if (view != null)
                {
                    view.showRegisterError("");
                }
            }
        }
    }

    public void requestSmsCode()
    {
        LoginPerformer.getInstance().sendRegisterSms(phone);
    }

    public String getPhone()
    {
        return phone;
    }
    
    public void checkRegister(String phone)
    {
        this.phone = phone;
        LoginPerformer.getInstance().checkUserRegister2(phone);
    }

    /**
     * The password is sent as its SHA-1 digest from Sha1Util, never as typed, and the phone is the
     * one stored by checkRegister.
     */
    public void register(String code, String password)
    {
        LoginPerformer.getInstance().registerByPhone(phone, code, Sha1Util.SHA1(password));
    }
}
