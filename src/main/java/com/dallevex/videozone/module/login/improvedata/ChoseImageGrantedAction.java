package com.dallevex.videozone.module.login.improvedata;

import java.util.List;

/**
 * Granted-permission callback that opens the owner's gallery picker.
 */
class ChoseImageGrantedAction implements com.yanzhenjie.permission.a_2<List<String>> {
    final ChoseImageDelegate owner;

    ChoseImageGrantedAction(ChoseImageDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void a(List<String> permissions) {
        owner.openGallery();
    }
}
