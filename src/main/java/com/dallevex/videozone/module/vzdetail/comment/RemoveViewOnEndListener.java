/*
 * When the animation it is attached to ends, removes fragment.replyView from rootLayout and sets
 * the field to null, so code that reads replyView afterward sees null.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveViewOnEndListener extends AnimatorListenerAdapter {
    final CommentFragment outer;

    RemoveViewOnEndListener(CommentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.rootLayout.removeView(outer.replyView);
        outer.replyView = null;
    }
}
