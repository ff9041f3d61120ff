/*
 * Click handler for the fragment's header view. It forwards taps to the fragment, which acts only
 * on the logged-in user's own profile.
 */
package com.dallevex.videozone.module.user;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {

    final UserDetailFragment fragment;

    ProfileClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onHeaderClick();
    }

}
