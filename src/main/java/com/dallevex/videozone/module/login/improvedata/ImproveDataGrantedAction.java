package com.dallevex.videozone.module.login.improvedata;

import java.util.List;

/**
 * Granted-permission callback that opens the fragment's photo picker.
 */
class ImproveDataGrantedAction implements com.yanzhenjie.permission.a_2<List<String>> {

    final ImproveDataFragment owner;

    ImproveDataGrantedAction(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(List<String> permissions) {
        owner.openPhotoPicker();
    }
}
