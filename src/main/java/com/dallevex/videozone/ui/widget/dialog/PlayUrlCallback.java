/*
 * Subscriber for the play-URL request of a BangumiPlayDialog. A non-empty result replaces the
 * adapter contents. A null or empty list shows a no-URL toast and leaves the current list
 * unchanged. A failure shows the exception message as a toast.
 */
package com.dallevex.videozone.ui.widget.dialog;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.bangumi.BangumiPlayUrl;

import java.util.List;

class PlayUrlCallback extends BaseSubscriber<List<BangumiPlayUrl>> {

    final BangumiPlayDialog dialog;

    PlayUrlCallback(BangumiPlayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onFailure(BaseException e) {
        ToastUtil.show(e.getMessage());
    }

    @Override
    protected void onSuccess(List<BangumiPlayUrl> bangumiPlayUrls) {
        if (!CollectionUtils.isEmpty(bangumiPlayUrls)) {
            // Clearing first keeps repeated opens from appending the same URLs again.
            dialog.adapter.clear();
            dialog.adapter.addData(bangumiPlayUrls);
        } else {
            ToastUtil.show(R.string.no_playurl);
        }
    }
}
