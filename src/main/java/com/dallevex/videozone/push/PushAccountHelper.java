/*
 * Binds or removes the current user's id as the XG push account for the app context, with
 * callbacks that only log the outcome. It also tells whether a push message carries one of the
 * listed type codes.
 */
package com.dallevex.videozone.push;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.tencent.android.tpush.XGPushManager;

import java.util.Arrays;
import java.util.List;

public class PushAccountHelper {

    private static List<String> SUPPORTED_PUSH_TYPES = Arrays.asList("1000", "2000", "2001");

    public static boolean isSupportedPush(PushMessage message) {
        // Null-safe: a null message, or a pushType absent from the list (including null), yields
        // false.
        return message != null && SUPPORTED_PUSH_TYPES.contains(message.pushType);
    }

    public static void bindPushAccount() {
        // Appending an empty string turns whatever getUserId returns into its string form for the
        // account name.
        XGPushManager.bindAccount(BaseApp.appContext, LoginHelper2.getUserId() + "", new RegisterCallback());
    }

    public static void unbindPushAccount() {
        XGPushManager.delAccount(BaseApp.appContext, LoginHelper2.getUserId() + "", new UnregisterCallback());
    }
}
