package com.dallevex.videozone.ui.widget.comment;

import android.view.View;

/**
 * A tap on a reply line, outside its nicks, goes to the layout's listener.
 */
class ReplyLineClickListener implements View.OnClickListener {
    final CommentLayout layout;
    final long commentId;

    ReplyLineClickListener(CommentLayout layout, long commentId) {
        this.layout = layout;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.onItemClick(commentId);
        }
    }
}
