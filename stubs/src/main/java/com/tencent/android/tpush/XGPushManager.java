// Stand-in for Tencent XG push's XGPushManager (not served by any registry; the push service is not
// rebuilt). Binding an account registers the device under a token made once per process and, as
// the service would, reports the registration to the app's XGPushBaseReceiver by broadcast.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Binds the signed-in account to this device for pushes, and unbinds it.
 */
public class XGPushManager {

    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");
    private static String account;

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        if (account == null || account.length() == 0) {
            callback.onFail(TOKEN, XGPushBaseReceiver.FAILED, "account is empty");
            return;
        }
        XGPushManager.account = account;
        callback.onSuccess(TOKEN, XGPushBaseReceiver.SUCCESS);
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_CODE, XGPushBaseReceiver.SUCCESS)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, TOKEN));
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        if (account == null || !account.equals(XGPushManager.account)) {
            callback.onFail(TOKEN, XGPushBaseReceiver.FAILED, "account is not bound");
            return;
        }
        XGPushManager.account = null;
        callback.onSuccess(TOKEN, XGPushBaseReceiver.SUCCESS);
    }
}
