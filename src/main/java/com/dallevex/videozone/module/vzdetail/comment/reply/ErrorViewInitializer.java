/*
 * Transport that showError registers when the list is empty; when applied, it installs
 * ErrorStateBinder as the ScrollErrorCallback transport in its own place.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.common.ui.switchview.callback.ScrollErrorCallback;
import com.dallevex.keke.common.ui.switchview.core.ViewTransport;

class ErrorViewInitializer implements ViewTransport {
    final CommentReplyView view;

    ErrorViewInitializer(CommentReplyView view) {
        this.view = view;
    }

    @Override
    public void apply(Context context, View view) {
        // The view parameter shadows the field, hence this.view.
        this.view.switchView.setCallback(ScrollErrorCallback.class, new ErrorStateBinder(this));
    }
}
