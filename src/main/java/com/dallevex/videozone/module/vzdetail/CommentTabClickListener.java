/*
 * Click handler that opens the comment dialog of the comment page when LoginHelper.ensureLoggedIn
 * returns false and the pager is on position 1; on any other page the tap does nothing.
 */
package com.dallevex.videozone.module.vzdetail;

import android.view.View;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.vzdetail.comment.CommentFragment;

class CommentTabClickListener implements View.OnClickListener {

    final VzDetailFragment fragment;

    CommentTabClickListener(VzDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!LoginHelper.ensureLoggedIn(fragment._mActivity)) {
            int currentItem = fragment.viewPager.getCurrentItem();
            if (currentItem == 1) {
                // The cast needs the adapter's item at position 1 to be a CommentFragment; any
                // other type throws ClassCastException.
                CommentFragment commentFragment = (CommentFragment) fragment.pagerAdapter
                        .instantiateItem(fragment.viewPager, currentItem);
                commentFragment.showCommentDialog();
            }
        }
    }
}
