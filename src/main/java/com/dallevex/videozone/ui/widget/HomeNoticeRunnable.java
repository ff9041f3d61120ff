/*
 * Calls hideNotice on the notice view; HomeNoticeAnimationListener posts it with a one-second
 * delay.
 */
package com.dallevex.videozone.ui.widget;

class HomeNoticeRunnable implements Runnable {
    final HomeNoticeView noticeView;

    HomeNoticeRunnable(HomeNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void run() {
        noticeView.hideNotice();
    }
}
