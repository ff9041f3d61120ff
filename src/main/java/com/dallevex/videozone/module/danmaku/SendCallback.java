/*
 * Handles the result of sending a danmaku: a success needs no action, and a failure shows the
 * error's message as a toast.
 */
package com.dallevex.videozone.module.danmaku;

import com.dallevex.keke.bean.response.DanmakuSendResp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.utils.toast.ToastUtil;

class SendCallback extends BaseSubscriber<DanmakuSendResp> {
    final DanmakuService service;

    @Override
    protected void onSuccess(DanmakuSendResp danmakuSendReps) {
    }

    SendCallback(final DanmakuService service) {
        this.service = service;
    }

    @Override
    protected void onFailure(BaseException e) {
        // The message shown is whatever the failed request's exception carries.
        ToastUtil.show(e.getMessage());
    }
}
