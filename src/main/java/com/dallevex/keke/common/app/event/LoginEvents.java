package com.dallevex.keke.common.app.event;

/**
 * EventBus events about the login session.
 */
public class LoginEvents {

    /**
     * The server no longer accepts the stored login.
     */
    public static class LoginPastDue {
    }

    /**
     * The login was taken over by another device.
     */
    public static class LoginTickOut {
    }
}
