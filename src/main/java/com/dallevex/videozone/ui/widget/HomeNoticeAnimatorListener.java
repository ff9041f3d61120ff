/*
 * At the end of the notice animation, hides the tip view and clears the notice view's animating
 * flag. The whole notice view is also hidden unless its state is Refresh.
 */
package com.dallevex.videozone.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HomeNoticeAnimatorListener extends AnimatorListenerAdapter {
    final HomeNoticeView noticeView;

    HomeNoticeAnimatorListener(HomeNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // In the Refresh state the notice view itself stays visible and only the tip disappears.
        if (noticeView.state != HomeNoticeView.State.Refresh) {
            noticeView.setVisibility(View.GONE);
        }
        // 动画结束消失
        noticeView.tipView.setVisibility(View.GONE);
        noticeView.animating = false;
    }
}
