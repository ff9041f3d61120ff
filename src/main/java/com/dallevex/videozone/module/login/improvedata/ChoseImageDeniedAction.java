/*
 * Called when the permission request from ChoseImageDelegate is refused. It ignores which
 * permissions were denied and shows the delegate's permission dialog.
 */
package com.dallevex.videozone.module.login.improvedata;

import java.util.List;

class ChoseImageDeniedAction implements com.yanzhenjie.permission.Action<List<String>> {


    final ChoseImageDelegate owner;

    ChoseImageDeniedAction(ChoseImageDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(List<String> permissions) {
        owner.showPermissionDialog();
    }
}
