/*
 * Share listener that reports to analytics when a share starts and reports the shared object to
 * FollowHttpUtils when a result arrives. In both cases it then defers to the ShareListener base
 * for the return value.
 */
package com.dallevex.videozone.module.vzdetail;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.keke.common.utils.share.ShareInfo;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.util.follow.FollowHttpUtils;

class ShareReportCallback extends ShareListener {

    final VzDetailFragment fragment;

    ShareReportCallback(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShareResult(ShareInfo share_platform, int code) {
        // Reported for every result code, whatever the outcome.
        FollowHttpUtils.reportShare(fragment.objectId, fragment.objectType);
        return super.onShareResult(share_platform, code);
    }

    @Override
    public boolean onShareStart(ShareInfo share_platform, int code) {
        String platformName = "";
        // Codes 0 to 3 map to a platform name, and any other code reports an empty name; the
        // report also carries the player's current position and a fixed value of 1.
        switch (code) {
            case 0:
                platformName = "qq";
                break;
            case 1:
                platformName = "qzone";
                break;
            case 2:
                platformName = "wechat";
                break;
            case 3:
                platformName = "pyq";
                break;
        }
        AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_share",
                StatFactory.platformSource(PlayerDataCenter.getInstance().getCurrentPosition(), platformName, 1));
        return super.onShareStart(share_platform, code);
    }
}
