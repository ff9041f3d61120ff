/*
 * Retry action on the notice bar, set by updateNoticeState when a bgi-type row is at the top.
 * Without a network it only shows the error state. With a network it marks a refresh, shows
 * Loading and requests the next entry page with TYPE_REFRESH, so showFollows scrolls to row 2.
 */
package com.dallevex.videozone.module.home;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.ui.widget.HomeNoticeView;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.app.base.BaseApp;

class NoticeRetryListener implements HomeNoticeView.NoticeRetryCallback {

    final HomeFragment fragment;

    NoticeRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (!NetworkUtils.isNetworkAvailable(BaseApp.appContext)) {
            fragment.noticeView.setState(HomeNoticeView.State.NetWorkError);
        } else {
            fragment.refreshing = true;
            fragment.noticeView.setState(HomeNoticeView.State.Loading);
            fragment.setLoadType(0);
            fragment.loadData(0, 1);
        }
    }
}
