/*
 * Logs the runtime's max, free and total heap sizes in whole megabytes on each click.
 */
package com.dallevex.videozone.module.test;

import android.util.Log;
import android.view.View;

class MemoryInfoClickListener implements View.OnClickListener {

    final DebugAct activity;

    MemoryInfoClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Runtime runtime = Runtime.getRuntime();
        long freeMemory = runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        long totalMemory = runtime.totalMemory();
        // Each value is cut down to MiB by integer division; realCanUseMemory is max minus total,
        // so 256 and 40 give 216.
        Log.i("DebugAct22", "onClick: maxMemory = " + (maxMemory / 1024 / 1024) + " -- freeMemory= "
                + (freeMemory / 1024 / 1024) + " -- totalMemory = " + (totalMemory / 1024 / 1024)
                + " -- realCanUseMemory = " + ((maxMemory / 1024 / 1024) - (totalMemory / 1024 / 1024)));
    }
}
