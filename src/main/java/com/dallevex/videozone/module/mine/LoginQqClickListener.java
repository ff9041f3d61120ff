/*
 * Starts QQ login from the hosting activity. It first sets loginPending so that MineFragment shows
 * a success or failure toast when the login result event arrives.
 */
package com.dallevex.videozone.module.mine;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dallevex.videozone.module.login.LoginHelper;

class LoginQqClickListener implements View.OnClickListener {
    final MineFragment fragment;

    LoginQqClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginPending = true;
        LoginHelper.loginWithQQ((AppCompatActivity) fragment.getActivity());
    }
}
