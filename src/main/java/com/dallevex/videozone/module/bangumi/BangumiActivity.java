/*
 * Hosts a BangumiHostFragment without a toolbar. It passes the launching intent's extras to the
 * fragment as its arguments and forwards activity results to LoginHelper after the base handling.
 */
package com.dallevex.videozone.module.bangumi;

import android.content.Intent;
import android.os.Bundle;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.videozone.module.login.LoginHelper;

/**
 * 番剧详情的容器 activity
 */
public class BangumiActivity extends BaseFragmentActivity {

    @Override
    protected BaseFragment createFragment() {
        BangumiHostFragment fragment = new BangumiHostFragment();
        // The extras carry the subject id and object type that the fragment reads in initData.
        // With no intent or no extras, the fragment gets no arguments.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        }
        return fragment;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
