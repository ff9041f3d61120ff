/*
 * When the bangumi page's share button is tapped, reports a click event and builds a ReportInfo
 * for the subject and the current user. It then opens a MenuDialog with the host's share fields.
 */
package com.dallevex.videozone.module.bangumi;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.module.config.GlobalConfigInitUtil;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.ui.widget.dialog.MenuDialog;

class ShareClickListener implements View.OnClickListener {

    final BangumiHostFragment host;

    ShareClickListener(BangumiHostFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.getInstance(((Context) host._mActivity)).report("anipage_more", StatFactory.albumParams(host.subjectId));
        // Host fields are read at click time, so the latest setShareInfo values and the current
        // object type are used. The share fields are null if setShareInfo has not run.
        ReportInfo reportInfo = new ReportInfo.ReportInfoBuilder().objId(host.subjectId).type(1).objType(host.objectType).optUserId(LoginHelper2.getUserId()).build();
        new MenuDialog(host._mActivity, host.title, GlobalConfigInitUtil.getDescription(), host.shareUrl, host.imageUrl, reportInfo, 2, host.subjectId, new ShareDialogCallback(this))
                .setObjectId(host.subjectId)
                .setObjectType(host.objectType)
                .show();
    }
}
