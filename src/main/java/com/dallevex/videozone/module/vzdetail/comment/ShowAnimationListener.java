/*
 * Reacts to the animation it is attached to. On start it hides the parent VzDetailFragment's
 * comment bar, and on end it asks replyView to load its first page (0) after the given delay.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dallevex.videozone.module.vzdetail.VzDetailFragment;

class ShowAnimationListener extends AnimatorListenerAdapter {
    final CommentFragment outer;
    final long delayMillis;

    ShowAnimationListener(CommentFragment outer, long delayMillis) {
        this.outer = outer;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.replyView.loadComments(0, delayMillis);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // getParentFragment returns null when the fragment is not nested, hence the check; the
        // cast requires any parent to be a VzDetailFragment.
        VzDetailFragment parent = (VzDetailFragment) outer.getParentFragment();
        if (parent != null) {
            parent.hideCommentBar();
        }
    }
}
