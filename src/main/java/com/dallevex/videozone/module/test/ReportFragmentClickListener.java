/*
 * Click handler that loads a new ReportFragment as the root fragment in the llRootView container
 * of the debug activity.
 */
package com.dallevex.videozone.module.test;

import android.view.View;

import com.dallevex.videozone.R;
import com.dallevex.videozone.module.report.ReportFragment;

class ReportFragmentClickListener implements View.OnClickListener {

    final DebugAct activity;

    ReportFragmentClickListener(DebugAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRootFragment(R.id.llRootView, new ReportFragment());
    }
}
