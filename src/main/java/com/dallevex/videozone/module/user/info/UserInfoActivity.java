/*
 * Hosts a UserInfoFragment and forwards each activity result to the current fragment when one is
 * attached, so that results from activities it starts reach that fragment.
 */
package com.dallevex.videozone.module.user.info;

import android.content.Intent;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

public class UserInfoActivity extends BaseFragmentActivity {
    @Override
    protected BaseFragment createFragment() {
        return new UserInfoFragment();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}
