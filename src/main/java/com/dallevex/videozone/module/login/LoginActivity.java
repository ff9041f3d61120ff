package com.dallevex.videozone.module.login;

import android.content.Intent;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.videozone.module.login.main.LoginFragment;

/**
 * Hosts the login pages: LoginFragment is the root, the find-password, register and verification
 * pages open over it. Results of the WeChat and QQ apps go back to the share SDK.
 */
public class LoginActivity extends BaseFragmentActivity {

    @Override
    protected BaseFragment createFragment() {
        return new LoginFragment();
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginHelper.onThirdPartyActivityResult(this, requestCode, resultCode, data);
    }
}
