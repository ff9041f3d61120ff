/*
 * Hosts a single user detail fragment without the base toolbar. The fragment is built from the
 * user id and praise flag in the launch intent's extras.
 */
package com.dallevex.videozone.module.user;

import android.os.Bundle;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

public class UserDetailActivity extends BaseFragmentActivity {

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected BaseFragment createFragment() {
        // Defaults used when the intent has no extras: user id 0, which the presenter rejects as
        // invalid, and the first tab.
        long followUserId = 0;
        boolean isPraise = false;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            followUserId = bundle.getLong(UserDetailFragment.ARG_USER_ID, 0);
            isPraise = bundle.getBoolean(UserDetailFragment.ARG_IS_PRAISE, false);

        }
        return UserDetailFragment.newInstance(followUserId, isPraise);
    }

}
