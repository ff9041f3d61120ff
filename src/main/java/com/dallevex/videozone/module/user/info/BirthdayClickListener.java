/*
 * Opens the fragment's year, month and day birthday picker when the birthday row is tapped.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

class BirthdayClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    BirthdayClickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showBirthdayPicker();
    }
}
