/*
 * Receives XG push SDK callbacks. Register, unregister and tag results are only logged, with 0
 * read as success and any other code logged as the error; the notification shown and clicked
 * callbacks do nothing. Pass-through text messages become a VzPushMessage, with any custom JSON
 * content parsed into a PushMessage, and are shown through PushNotifier as a local notification.
 */
package com.dallevex.videozone.push;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.JsonUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * Tencent TPush 推送回调
 */
public class VzPushReceiver extends XGPushBaseReceiver {

    /**
     * Fixed id for every notification, so each new message replaces the one shown before.
     */
    public static final int NOTIFICATION_ID = 11;

    public static final String TAG = "VzPushReceiver";

    // 注册
    @Override
    public void onRegisterResult(Context context, int code, XGPushRegisterResult result) {
        // Results arriving without a context or a result object are ignored.
        if (context == null || result == null) {
            return ;
        }

        String text = "";
        if (code == 0) {
            text = result + "注册成功";
            // 在这里拿token
            String token = result.getToken();
        } else {
            text = result + "注册失败，错误码：" + code;
        }

        Logger.info(TAG, text);
    }

    // 反注册
    @Override
    public void onUnregisterResult(Context context, int i) {
        if (context == null) {
            return;
        }
        String text = "";
        if (i == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + i;
        }
        Logger.info(TAG, text);
    }

    // 通知被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult notifiShowedRlt) {
    }

    // 通知被展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Logger.info(TAG, "收到消息:" + message.toString());
        String title = message.getTitle();
        String content = message.getContent();

        VzPushMessage vzPushMessage = new VzPushMessage();
        vzPushMessage.title = title;
        vzPushMessage.content = content;
        String customContent = message.getCustomContent();
        // Custom content is optional; when it is empty or unparseable, the notification still
        // shows but opens the app with no push extras.
        if (!TextUtils.isEmpty(customContent)) {
            PushMessage pushMessage = JsonUtils.fromJson(customContent, PushMessage.class);
            if (pushMessage != null) {
                vzPushMessage.pushMessage = pushMessage;
            }

        }

        // getInstance keeps only the application context, so the receiver's context is not
        // retained.
        PushNotifier.getInstance(context).showNotification(NOTIFICATION_ID, vzPushMessage);

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        if (context == null) {
            return;
        }

        String text = "";
        if (i == 0) {
            text = "\"" + s + "\"设置成功";
        } else {
            text = "\"" + s + "\"设置失败,错误码：" + i;
        }
        Logger.info(TAG, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        if (context == null) {
            return;
        }

        String text = "";
        if (i == 0) {
            text = "\"" + s + "\"删除成功";
        } else {
            text = "\"" + s + "\"删除失败,错误码：" + i;
        }
        Logger.info(TAG, text);
    }
}
