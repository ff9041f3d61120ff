/*
 * When the animation it listens to ends, schedules the notice view's hideRunnable on tipView one
 * second later. Any pending run is removed first, so only one hide stays queued.
 */
package com.dallevex.videozone.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HomeNoticeAnimationListener extends AnimatorListenerAdapter {
    final HomeNoticeView noticeView;

    HomeNoticeAnimationListener(HomeNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        noticeView.tipView.removeCallbacks(noticeView.hideRunnable);
        noticeView.tipView.postDelayed(noticeView.hideRunnable, 1000);
    }
}
