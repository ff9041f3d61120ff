/*
 * Opens the fragment's bottom gender dialog when the gender row is tapped.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

class GenderClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    GenderClickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showGenderDialog();
    }
}
