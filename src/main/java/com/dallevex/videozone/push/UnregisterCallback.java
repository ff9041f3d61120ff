/*
 * Logs the result of removing the push account for PushAccountHelper.unbindPushAccount; a failure
 * logs only the error code, not the data or message.
 */
package com.dallevex.videozone.push;

import com.dallevex.keke.common.log.Logger;
import com.tencent.android.tpush.XGIOperateCallback;

final class UnregisterCallback implements XGIOperateCallback {
    @Override
    public void onSuccess(Object o, int code) {
        Logger.info("TPush", "unregister push sucess. token:" + o);
    }

    @Override
    public void onFail(Object o, int code, String msg) {
        Logger.info("TPush", "unregister push fail. code:" + code);
    }
}
