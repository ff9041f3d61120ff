/*
 * Click handler for a row's reply-count view. It passes the comment id to openReply, or does
 * nothing when no action listener is set.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.view.View;

import com.dallevex.videozone.zbean.CommentInfo;

class ReplyCountClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentInfo comment;

    ReplyCountClickListener(CommentAdapter adapter, CommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.openReply(comment.getId());
        }
    }
}
