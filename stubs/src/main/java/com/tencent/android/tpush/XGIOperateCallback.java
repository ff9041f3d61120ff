// Stand-in for Tencent XG push's XGIOperateCallback (not served by any registry).
package com.tencent.android.tpush;

/**
 * Told how an account bind or unbind ended; data is the device token.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
