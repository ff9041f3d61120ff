/*
 * Opens a new SignatureFragment through the fragment's startFragment when the signature row is
 * tapped.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

class SignClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    SignClickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openSignatureFragment();
    }
}
