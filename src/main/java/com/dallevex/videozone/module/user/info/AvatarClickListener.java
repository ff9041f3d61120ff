/*
 * Handles taps on the profile avatar. It drops taps that come too soon or arrive while the screen
 * is hidden, then asks the fragment's image picker to check permission and choose a photo, using
 * the fragment's lastClickTime and isPageVisible fields.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

import com.dallevex.keke.common.log.Logger;

class AvatarClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    AvatarClickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        long temp = System.currentTimeMillis();
        // ignore clicks within one second of the previous one
        if (fragment.lastClickTime != 0 && temp - fragment.lastClickTime < 1000) {
            fragment.lastClickTime = temp;
            return;
        }
        fragment.lastClickTime = temp;
        if (fragment.isVisible() == false) {
            Logger.info("UserInfoFragment", "isVisible() = "
                    + fragment.isVisible());
            return;
        }

        if (fragment.isPageVisible == false) {
            Logger.info("UserInfoFragment", "isOnFragmentvisible = "
                    + fragment.isPageVisible);
            return;
        }
        fragment.getImagePicker().checkPermissionAndChosePhoto();
    }
}
