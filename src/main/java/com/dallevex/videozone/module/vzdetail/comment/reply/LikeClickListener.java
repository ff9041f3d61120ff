/*
 * Toggles the like on a comment row after a login check, choosing unlike or like from the
 * comment's digg state.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.zbean.CommentInfo;

class LikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final TextView likeView;
    final CommentInfo comment;
    final int position;

    LikeClickListener(CommentAdapter adapter, TextView likeView, CommentInfo comment, int position) {
        this.adapter = adapter;
        this.likeView = likeView;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 检查是否登录：
        if (LoginHelper.ensureLoggedIn((Activity) likeView.getContext())) {
            // When ensureLoggedIn returns true, the click ends with no change.
            return;
        }
        // State 1 means the comment is already liked, so the tap unlikes it; both paths send the
        // upid digg and the position captured at bind time.
        if (comment.getDiggState() == 1) {
            adapter.unlikeComment(position, "digg");
        } else {
            adapter.likeComment(position, "digg");
        }
    }
}
