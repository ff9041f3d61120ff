/*
 * Fills the scroll error screen that ErrorViewInitializer installs: it hides the retry text and
 * shows the no_data_error string as the message.
 */
package com.dallevex.videozone.module.vzdetail.comment.reply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.switchview.core.ViewTransport;
import com.dallevex.videozone.R;

class ErrorStateBinder implements ViewTransport {
    final ErrorViewInitializer parent;

    ErrorStateBinder(ErrorViewInitializer parent) {
        this.parent = parent;
    }

    @Override
    public void apply(Context context, View view) {
        TextView errorTv = view.findViewById(R.id.exception_tv);
        TextView retryTv = view.findViewById(R.id.refresh_tv);
        // Hidden so that this error screen offers no retry, unlike the one RetryErrorInitializer
        // builds.
        retryTv.setVisibility(View.GONE);
        String tips = "";
        if (TextUtils.isEmpty(tips)) {
            tips = BaseApp.appContext.getString(R.string.no_data_error);
        }
        errorTv.setText(tips);
    }
}
