/*
 * Reacts to scrolling of the detail page. It sends two one-time exposure events and moves the
 * player between its normal and small window. State is shared with the fragment through
 * contentExposed, relateVideoExposed and playerPaused.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.support.v4.widget.NestedScrollView;

import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.util.ViewVisibilityUtils;

class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    final BangumiDetailFragment fragment;

    ScrollListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each exposure flag is set after its report, so each event fires at most once per
        // fragment instance even though scroll callbacks fire repeatedly.
        if (!fragment.contentExposed && fragment.contentView.isStaffVisible()) {
            fragment.contentView.reportTeamExposure();
            fragment.contentExposed = true;
        }
        if (!fragment.relateVideoExposed && ViewVisibilityUtils.isViewVisible(fragment._mActivity, fragment.videoLayout)) {
            AnalyticsReporter
                    .getInstance(fragment.getContext())
                    .report("anipage_brvideo", StatFactory.albumParams(fragment.subjectId));
            fragment.relateVideoExposed = true;
        }

        // The exposure checks sit above this return, so exposures are still reported while the
        // player is paused; only the window switching is skipped.
        if (fragment.playerPaused) {
            return;
        }
        // Past 200dp the player moves into its small window, above it back again
        if (scrollY > com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(200.0F)) {
            // The isSmallWindow checks stop repeated enter or exit calls on every scroll event
            // inside the same range.
            if (fragment.playerView != null && !fragment.playerView.isSmallWindow()) {
                fragment.playerView.enterSmallWindow();
            }
        } else {
            if (fragment.playerView != null && fragment.playerView.isSmallWindow()) {
                fragment.playerView.exitSmallWindow();
            }
        }
    }
}
