/*
 * Handles taps inside a comment's inline reply list, opening either the full reply view or a user
 * page.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.app.Activity;

import com.dallevex.videozone.ui.widget.comment.CommentLayout;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.CommentInfo;

class ReplyItemClickListener implements CommentLayout.CommentLayoutListener {

    final CommentAdapter adapter;

    final CommentInfo comment;

    ReplyItemClickListener(CommentAdapter adapter, CommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onItemClick(long id) {
        // The tapped reply's id is ignored; tapping any reply opens the reply view of the parent
        // comment.
        if (adapter.listener != null) {
            adapter.listener.openReply(comment.getId());
        }
    }

    @Override
    public void onUserClick(long userId) {
        // Opens the user page directly through ActivityUtil, so unlike an avatar tap, no user
        // event is reported. adapter.context must be an Activity.
        ActivityUtil.openUserDetail((Activity) adapter.context, userId);
    }


}
