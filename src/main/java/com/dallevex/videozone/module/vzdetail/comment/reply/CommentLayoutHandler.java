/*
 * Handles taps inside a reply's text built by CommentTextBuilder; a tap on the user name opens
 * that user's detail page.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.app.Activity;

import com.dallevex.videozone.ui.widget.comment.CommentLayout;
import com.dallevex.videozone.util.ActivityUtil;

class CommentLayoutHandler implements CommentLayout.CommentLayoutListener {
    final CommentAdapter adapter;

    CommentLayoutHandler(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(long commentId) {
    }

    @Override
    public void onUserClick(long userId) {
        // Casts the adapter's context to Activity, so the adapter must be created with an Activity
        // context.
        ActivityUtil.openUserDetail((Activity) adapter.context, userId);
    }
}
