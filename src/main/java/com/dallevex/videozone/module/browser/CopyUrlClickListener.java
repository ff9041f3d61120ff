package com.dallevex.videozone.module.browser;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.SystemUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;

class CopyUrlClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    CopyUrlClickListener(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SystemUtils.copyToClipboard(activity.url);
        ToastUtil.show(BaseApp.appContext.getString(R.string.url_copy));
    }
}
