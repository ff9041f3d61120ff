// Stand-in for Tencent XG push's XGPushBaseReceiver (not served by any registry). The push service
// talks to the app by broadcasts to this receiver (registered in the manifest for both actions):
//   ACTION_PUSH_MESSAGE, extras "title", "content", "custom_content" (JSON)  -> onTextMessage
//   ACTION_FEEDBACK, extra "type" TYPE_REGISTER, "code" (0 = success), "token" -> onRegisterResult
// XGPushManager sends the second when an account is bound; a run delivers a push message by sending
// the first to the app's package. Nothing here unregisters, tags or shows notifications, so the
// other callbacks are never called.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the push service's broadcasts into calls on the app's receiver.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_TOKEN = "token";
    public static final int TYPE_REGISTER = 1;
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
        } else if (ACTION_FEEDBACK.equals(intent.getAction())
                && intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_REGISTER) {
            onRegisterResult(context, intent.getIntExtra(EXTRA_CODE, FAILED),
                    new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
        }
    }
}
