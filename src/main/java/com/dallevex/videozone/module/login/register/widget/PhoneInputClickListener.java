/*
 * Click handler for the register button that forwards each tap to InputPhoneView.onRegisterClick,
 * where the network and number checks happen.
 */
package com.dallevex.videozone.module.login.register.widget;

import android.view.View;

class PhoneInputClickListener implements View.OnClickListener {
    final InputPhoneView view;

    PhoneInputClickListener(InputPhoneView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onRegisterClick();
    }
}
