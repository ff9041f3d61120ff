/*
 * Makes the search history layout invisible once the animation it is attached to ends. The other
 * three callbacks do nothing, so a start, cancel or repeat leaves the layout as it is.
 */
package com.dallevex.videozone.module.search;

import android.animation.Animator;
import android.view.View;

///only for [SearchViewAnimHelper]
class HideAnimatorListener implements Animator.AnimatorListener {

    final SearchViewAnimHelper helper;

    HideAnimatorListener(SearchViewAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the layout's space reserved, and any state other than VISIBLE lets
        // SearchFragment pass back presses to its base class.
        helper.historyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
