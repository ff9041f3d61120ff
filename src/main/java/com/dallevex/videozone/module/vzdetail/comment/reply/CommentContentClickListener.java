/*
 * Click handler for a comment's text. It passes the clicked view, the row position captured at
 * bind time and the comment to the adapter's showMoreMenu callback when a listener is set.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.view.View;

import com.dallevex.videozone.zbean.CommentInfo;

class CommentContentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;
    final CommentInfo comment;

    CommentContentClickListener(CommentAdapter adapter, int position, CommentInfo comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.showMoreMenu(v, position, comment);
        }
    }
}
