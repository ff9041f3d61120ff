/*
 * Forwards a click on the notice to the notice click listener's onRetry, and does nothing when no
 * listener is set.
 */
package com.dallevex.videozone.ui.widget;

import android.view.View;

class HomeNoticeClickListener implements View.OnClickListener {
    final HomeNoticeView noticeView;

    HomeNoticeClickListener(HomeNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onClick(View v) {
        if (noticeView.noticeClickListener != null) {
            noticeView.noticeClickListener.onRetry();
        }
    }
}
