/*
 * Opens a new NickNameFragment through the fragment's startFragment when the nickname row is
 * tapped.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

class NickClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    NickClickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openNickNameFragment();
    }
}
