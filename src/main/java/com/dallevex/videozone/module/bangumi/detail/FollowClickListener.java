/*
 * Handles the follow button. It checks login, reports the current follow state, and asks the
 * presenter to flip that state.
 */
package com.dallevex.videozone.module.bangumi.detail;

import android.view.View;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;

class FollowClickListener implements View.OnClickListener {
    final BangumiDetailFragment fragment;

    FollowClickListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When ensureLoggedIn returns true, the click stops here, with no report and no request.
        if (LoginHelper.ensureLoggedIn(fragment._mActivity)) {
            return;
        }
        AnalyticsReporter
                .getInstance(fragment._mActivity)
                .report("anipage_chase", StatFactory.albumStatus(fragment.subjectId, fragment.followed));
        // The action string chosen here becomes FollowSubscriber's action: a followed subject
        // sends "unfollow", and an unfollowed one sends "follow".
        if (fragment.followed) {
            ((BangumiPresenter) fragment.getPresenter()).toggleFollow(fragment.subjectId, fragment.objectType, "unfollow", fragment.isFinish);
        } else {
            ((BangumiPresenter) fragment.getPresenter()).toggleFollow(fragment.subjectId, fragment.objectType, "follow", fragment.isFinish);
        }
    }
}
