/*
 * Click handler for the copy button that puts the activity's intent URL on the clipboard and shows
 * a confirmation toast; the URL is the starting one, not the page currently shown.
 */
package com.dallevex.videozone.module.browser;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.ClipboardUtil;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;

class CopyUrlClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    CopyUrlClickListener(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardUtil.copy(activity.url);
        ToastUtil.show(BaseApp.appContext.getString(R.string.url_copy));
    }
}
