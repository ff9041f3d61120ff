/*
 * Called when the permission request from ChoseImageDelegate is granted. It opens the delegate's
 * single-image gallery picker.
 */
package com.dallevex.videozone.module.login.improvedata;

import java.util.List;

class ChoseImageGrantedAction implements com.yanzhenjie.permission.Action<List<String>> {
    final ChoseImageDelegate owner;

    ChoseImageGrantedAction(ChoseImageDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(List<String> permissions) {
        owner.openGallery();
    }
}
