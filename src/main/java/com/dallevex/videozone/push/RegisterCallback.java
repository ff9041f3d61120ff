/*
 * Logs the result of binding the push account: the returned data object on success, and the data,
 * error code and message on failure. PushAccountHelper.bindPushAccount passes a new instance on
 * each call.
 */
package com.dallevex.videozone.push;

import com.dallevex.keke.common.log.Logger;
import com.tencent.android.tpush.XGIOperateCallback;

final class RegisterCallback implements XGIOperateCallback {
    @Override
    public void onSuccess(Object o, int code) {
        Logger.info("TPush", "register push sucess. token:" + o);
    }

    @Override
    public void onFail(Object o, int code, String msg) {
        Logger.info("TPush", "register push fail. token:" + o
                + ", errCode:" + code + ",msg:"
                + msg);
    }
}
