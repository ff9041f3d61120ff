package com.dallevex.videozone.module.user.info;

import com.mylhyl.circledialog.params.ItemsParams;

/**
 * Item style hook for the gender dialog; writes a fixed text colour.
 */
class ItemsStyleListener extends com.mylhyl.circledialog.callback.ConfigItems {
    final UserInfoFragment fragment;

    ItemsStyleListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(ItemsParams params) {
        params.textColor = 0xFF0000FF;
    }
}
