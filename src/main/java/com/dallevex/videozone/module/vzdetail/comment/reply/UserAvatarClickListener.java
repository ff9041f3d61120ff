/*
 * Click handler for a comment's avatar. It passes the author's user id to openUser, and does
 * nothing when no action listener is set.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.view.View;

import com.dallevex.videozone.zbean.CommentInfo;

class UserAvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentInfo comment;

    UserAvatarClickListener(CommentAdapter adapter, CommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.openUser(comment.getUserId());
        }
    }
}
