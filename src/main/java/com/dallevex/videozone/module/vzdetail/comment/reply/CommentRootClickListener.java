/*
 * Click handler for a whole comment row. It gives showMoreMenu the row view, the position captured
 * at bind time and the comment, and does nothing without an action listener.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.view.View;

import com.dallevex.videozone.zbean.CommentInfo;

class CommentRootClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;
    final CommentInfo comment;

    CommentRootClickListener(CommentAdapter adapter, int position, CommentInfo comment) {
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
