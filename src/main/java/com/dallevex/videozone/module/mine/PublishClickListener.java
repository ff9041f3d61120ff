/*
 * Logs an upload tap and opens the URL from UploadUrlProvider with an empty title through
 * ActivityUtil.openBrowser.
 */
package com.dallevex.videozone.module.mine;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.videozone.util.ActivityUtil;

class PublishClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PublishClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the fragment has no activity the tap does nothing, not even logging.
        if (fragment.getActivity() != null){
            AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("my_upload");
            ActivityUtil.openBrowser(fragment.getActivity(), "", UploadUrlProvider.getUploadUrl());
        }
    }
}
