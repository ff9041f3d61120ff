/*
 * Click listener on the avatar view. It starts the fragment's camera and storage permission
 * request, which leads to the photo picker.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.View;

class RequestPermissionClickListener implements View.OnClickListener {

    final ImproveDataFragment owner;

    RequestPermissionClickListener(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestImagePermission();
    }
}
