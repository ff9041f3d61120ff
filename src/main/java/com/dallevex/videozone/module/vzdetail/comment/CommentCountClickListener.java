/*
 * Opens the reply list for one comment when its reply-total row is tapped, by passing the comment
 * id to the adapter's listener. Taps are ignored while no listener is set.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.view.View;

import com.dallevex.videozone.zbean.CommentInfo;

class CommentCountClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentInfo comment;

    CommentCountClickListener(CommentAdapter adapter, CommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        //跳转评论回复列表
        if (adapter.listener != null) {
            adapter.listener.openReply(comment.getId());
        }
    }

}
