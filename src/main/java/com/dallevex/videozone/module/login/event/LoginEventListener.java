/*
 * Receives both raw AuthEvent objects and AuthResult outcomes from an AuthNotifier.
 */
package com.dallevex.videozone.module.login.event;

import com.yy.udbauth.AuthEvent;

public interface LoginEventListener {
    public void onAuthResult(AuthResult result);
    public void onAuthEvent(AuthEvent.AuthBaseEvent event);
}
