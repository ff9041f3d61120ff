/*
 * Forwards a tap on a comment's avatar to the listener's openUser with the author's user id.
 * CommentActionCallbacks then reports the event and opens the profile. The tap is ignored without
 * a listener.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.view.View;

import com.dallevex.videozone.zbean.CommentInfo;

class UserClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentInfo comment;

    UserClickListener(CommentAdapter adapter, CommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.openUser(comment.getUserId());
        }
    }
}
