/*
 * Fills the scroll error screen that showEmpty installs when the list has no rows, with the
 * no_data_error message and a retry text that reloads through RetryClickListener.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.switchview.core.ViewTransport;
import com.dallevex.videozone.R;

class RetryErrorInitializer implements ViewTransport {
    final CommentReplyView view;

    RetryErrorInitializer(CommentReplyView view) {
        this.view = view;
    }

    @Override
    public void apply(Context context, View view) {
        // The view argument shadows the field; the retry listener reaches the CommentReplyView
        // through this object instead.
        TextView errorTv = view.findViewById(R.id.exception_tv);
        TextView retryTv = view.findViewById(R.id.refresh_tv);
        retryTv.setOnClickListener(new RetryClickListener(this));
        String tips = "";
        if (TextUtils.isEmpty(tips)) {
            tips = BaseApp.appContext.getString(R.string.no_data_error);
        }
        errorTv.setText(tips);
    }
}
