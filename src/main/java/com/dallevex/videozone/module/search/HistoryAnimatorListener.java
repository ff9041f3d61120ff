/*
 * Keeps SearchViewAnimHelper.animating true while the history slide-in runs, so showHistory does
 * not start a second animation over it.
 */
package com.dallevex.videozone.module.search;

import android.animation.Animator;

class HistoryAnimatorListener implements Animator.AnimatorListener {
    final SearchViewAnimHelper helper;

    HistoryAnimatorListener(SearchViewAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation must also clear the flag, or showHistory would never animate
        // again.
        helper.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
