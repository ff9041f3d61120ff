/*
 * Carries a success flag and a message. The one-argument constructor sets the message to an empty
 * string, not null.
 */
package com.dallevex.videozone.module.login.event;

public class AuthResult {
    public boolean success;
    public String message;

    public AuthResult(boolean success) {
        this.success = success;
        message = "";
    }

    public AuthResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
