/*
 * Opens the report screen as a single fragment without the base activity's toolbar, handing it the
 * launch intent's extras unchanged.
 */
package com.dallevex.videozone.module.report;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

/**
 * Hosts ReportFragment; the extras ActivityUtil.openReport puts ("reportInfo", "subjectId")
 * become its arguments.
 */
public class ReportActivity extends BaseFragmentActivity {

    @Override
    protected BaseFragment createFragment() {
        ReportFragment fragment = new ReportFragment();
        // The whole extras bundle becomes the arguments; an intent without extras leaves the
        // arguments null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }
}
