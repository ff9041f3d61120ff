/*
 * Receives PhoneVerifyCodeView's submit and send-code requests after its local checks.
 */
package com.dallevex.videozone.module.login.register.widget;

public interface VerifyCodeDelegate
{
    void onSubmitRequested(String phone, String code, String password);
    
    void onSendCodeRequested();
}
