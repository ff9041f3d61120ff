/*
 * Turns on danmaku debug logging, then loads a new SettingFragment as the root fragment of the
 * llRootView container.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.keke.mediaplayer.danmaku.DebugFlags;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.setting.SettingFragment;

class LoadFragmentClickListener implements View.OnClickListener {

    final DebugAct activity;

    LoadFragmentClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is a static field, so it stays set after this click.
        DebugFlags.debugLogging = true;
        activity.loadRootFragment(R.id.llRootView, new SettingFragment());
    }
}
