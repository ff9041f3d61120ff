package com.dallevex.videozone.module.user.info;

import com.mylhyl.circledialog.params.ItemsParams;

/**
 * Item style hook for the gender dialog; writes a fixed value into g.
 */
class ItemsStyleListener extends com.mylhyl.circledialog.a.d {
    final UserInfoFragment fragment;

    ItemsStyleListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ItemsParams params) {
        params.g = 0xFF0000FF;
    }
}
