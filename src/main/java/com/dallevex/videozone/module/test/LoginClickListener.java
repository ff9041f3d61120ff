/*
 * Starts LoginActivity with an explicit intent, using the held debug activity both as the intent's
 * context and as the launcher.
 */
package com.dallevex.videozone.module.test;

import android.content.Intent;
import android.view.View;

import com.dallevex.videozone.module.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {

    final DebugAct activity;

    LoginClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
