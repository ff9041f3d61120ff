/*
 * An activity that hosts ImproveDataFragment in the fl_container view of the activity_login
 * layout. Its data and listener hooks are empty, and its onActivityResult only calls the
 * superclass.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.content.Intent;
import android.os.Bundle;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.videozone.R;

public class ImproveDataActivity extends BaseActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // A new ImproveDataFragment is loaded every time initView runs.
        loadRootFragment(R.id.fl_container, new ImproveDataFragment());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
