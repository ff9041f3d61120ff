/*
 * Toggles the like state of one comment row when its like text is tapped, after a login check.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.zbean.CommentInfo;

class DiggClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    final TextView textView;

    final CommentInfo comment;

    final int position;

    DiggClickListener(CommentAdapter adapter, TextView textView, CommentInfo comment, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When ensureLoggedIn returns true, the tap is dropped. The text view's context must be an
        // Activity for the cast.
        if (LoginHelper.ensureLoggedIn((Activity) textView.getContext())) {
            return;
        }
        // The current state picks the action: 1 means liked and is undone, any other value likes.
        // Both calls pass "digg" as the trace id and act on the captured position.
        if (comment.getDiggState() == 1) {
            adapter.undiggComment(position, "digg");
        } else {
            adapter.diggComment(position, "digg");
        }
    }
}
