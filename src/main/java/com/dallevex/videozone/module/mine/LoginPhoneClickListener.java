/*
 * When the phone login option is tapped, opens the login screen through ActivityUtil from the
 * fragment's activity.
 */
package com.dallevex.videozone.module.mine;

import android.view.View;

import com.dallevex.videozone.util.ActivityUtil;

class LoginPhoneClickListener implements View.OnClickListener {
    final MineFragment fragment;

    LoginPhoneClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.openLogin(fragment._mActivity);
    }
}
