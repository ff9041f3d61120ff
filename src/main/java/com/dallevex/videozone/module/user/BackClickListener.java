/*
 * Back button handler that hands the tap to the fragment's host activity, as if the system back
 * key were pressed.
 */
package com.dallevex.videozone.module.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final UserDetailFragment fragment;

    BackClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment._mActivity.onBackPressed();
    }
}
