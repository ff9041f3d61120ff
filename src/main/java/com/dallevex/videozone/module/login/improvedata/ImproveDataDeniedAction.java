/*
 * Called when the avatar permission request from ImproveDataFragment is refused. It shows the
 * fragment's dialog that leads to app settings.
 */
package com.dallevex.videozone.module.login.improvedata;

import java.util.List;

class ImproveDataDeniedAction implements com.yanzhenjie.permission.Action<List<String>> {

    final ImproveDataFragment owner;

    ImproveDataDeniedAction(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(List<String> permissions) {
        owner.showPermissionDeniedDialog();
    }
}
