/*
 * Receives a phone number that passed InputPhoneView's local format checks.
 */
package com.dallevex.videozone.module.login.register.widget;

public interface PhoneInputListener {
    
    void onPhoneEntered(String phone);
}
