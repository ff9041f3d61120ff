/*
 * When run, logs and then hides the soft keyboard through Fragmentation's SupportHelper, using the
 * stored activity's window decor view; being a Runnable, it can be posted to run later.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.app.Activity;
import android.util.Log;

import me.yokeyword.fragmentation.SupportHelper;

class HideSoftInputRunnable implements Runnable {
    final Activity activity;
    final TopInputDanmakuView danmakuView;

    HideSoftInputRunnable(TopInputDanmakuView danmakuView, Activity activity) {
        this.danmakuView = danmakuView;
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("TopInputDanmakuView", "run: hideSoftInput");
        SupportHelper.hideSoftInput(activity.getWindow().getDecorView());
    }
}
