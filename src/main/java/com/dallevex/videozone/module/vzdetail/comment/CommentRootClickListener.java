/*
 * Opens the more menu for a tapped comment row by passing the view, the comment and the row
 * position captured at bind time to the adapter's listener. No menu shows while no listener is
 * set.
 */
package com.dallevex.videozone.module.vzdetail.comment;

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

    /**
     * 显示菜单，去回复或者复制
     */
    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.showMoreMenu(v, position, comment);
        }
    }
}
