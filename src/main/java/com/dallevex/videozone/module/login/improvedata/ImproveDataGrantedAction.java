/*
 * Called when the avatar permission request from ImproveDataFragment is granted. It opens the
 * fragment's single-image Matisse photo picker.
 */
package com.dallevex.videozone.module.login.improvedata;

import java.util.List;

class ImproveDataGrantedAction implements com.yanzhenjie.permission.Action<List<String>> {

    final ImproveDataFragment owner;

    ImproveDataGrantedAction(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(List<String> permissions) {
        owner.openPhotoPicker();
    }
}
