package com.dallevex.videozone.ui.widget.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A user's nick inside comment text, in the app colour; a tap opens that user through the
 * listener.
 */
class UserNickSpan extends ClickableSpan {
    final CommentLayout.CommentLayoutListener listener;
    final long userId;
    final int color;

    UserNickSpan(CommentLayout.CommentLayoutListener listener, long userId, int color) {
        this.listener = listener;
        this.userId = userId;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onUserClick(userId);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
