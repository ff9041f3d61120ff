/*
 * Turns received push messages into system notifications and, once the user opens one, routes the
 * launch to the pushed object. showNotification builds an Intent to MainActivity carrying the push
 * type and PushMessage, wraps it in a PendingIntent and posts the notification. When the activity
 * starts, handleLaunchIntent reads that type from the activity's intent and schedules a
 * DispatchTask. The task opens the object for the object push type, then overwrites the type with
 * the marker -1 so a later call on the same intent dispatches nothing. One shared instance holds
 * the application context.
 */
package com.dallevex.videozone.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseListener;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.report.HomeReport;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.util.ActivityUtil;

/**
 * 本地通知管理者
 */
public class PushNotifier {

    private static PushNotifier instance;

    private Context appContext = null;

    /**
     * The last message shown; dispatch reads the object id and type from the intent, which a
     * cold start keeps.
     */
    private VzPushMessage lastMessage;

    /**
     * Lazily creates the shared instance from the application context, so it never holds on to an
     * Activity passed in; once created, later calls ignore their argument.
     */
    public static PushNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (PushNotifier.class) {
                if (instance == null) {
                    instance = new PushNotifier(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public PushNotifier(Context appContext) {
        this.appContext = appContext;
    }


    public void showNotification(int notificationId, VzPushMessage message) {
        lastMessage = message;

        Intent intent = new Intent(appContext, MainActivity.class);
        // Without a PushMessage the intent has no extras, so handleLaunchIntent finds no type and
        // dispatches nothing.
        if (message.pushMessage!= null) {
            intent.putExtra("notification_type", message.pushMessage.pushType);
            intent.putExtra("push_message", message.pushMessage);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on top of its task instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with UPDATE_CURRENT means every notification shares one PendingIntent,
        // whose extras are replaced by those of the newest message.
        PendingIntent pi = PendingIntent.getActivity(appContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        buildNotification(pi, notificationId, message);
    }

    // 从推送，即启动分发
    public void handleLaunchIntent(final Context context,final BaseListener listener) {
        String value = "-1";
        // Precondition: context must be an Activity whose launch intent carries the extras set in
        // showNotification.
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        if (intent != null) {
            value = intent.getStringExtra("notification_type");
        }

        // getStringExtra gives null when the extra is absent, which isEmpty treats as empty; -1
        // marks an intent already dispatched.
        if (!TextUtils.isEmpty(value) && !TextUtils.equals("-1", value)) {
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // looper thread; the task runs 300 ms later.
            new Handler().postDelayed(new DispatchTask(intent, value, context, listener), 300);
        }
    }

    private void dispatchLaunchPush(Intent intent, String pushType, Context context, BaseListener listener) {
        // Acts only on the main thread; on any other thread the intent is left unmarked.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            switch(pushType) {
                // Types other than the object push type open nothing, but they are still marked as
                // handled after the switch.
                case PushTypes.OBJECT_PUSH_TYPE:
                    PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("push_message");
                    if (pushMessage != null)
                        openObject(context, pushMessage.objectId, pushMessage.objectType);
                    break;
                default:
                    break;
            }

            // 标记为已处理，避免重复分发
            intent.putExtra("notification_type", "-1");
        }
    }

    private void openObject(Context context, long objectId, int objectType) {
        // Reports the open before starting the detail screen; context is cast to Activity, so it
        // must be one.
        HomeReport.reportMyChasePush(objectId);
        ActivityUtil.openBangumi((Activity) context, objectId, objectType);
    }

    private void buildNotification(PendingIntent pi, int notificationId, VzPushMessage message) {
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = message.title;
        // A null or empty title falls back to the app name.
        if (TextUtils.isEmpty(message.title)) {
            Context context = BaseApp.appContext;
            title = appContext.getResources().getString(R.string.app_name);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        // Auto-cancel removes the notification when it is tapped; DEFAULT_ALL asks for the default
        // sound, vibration and lights.
        Notification notification = builder.setContentTitle(title)
                .setContentText(message.content)
                .setContentIntent(pi)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApp.appContext.getResources(), R.mipmap.icon_vz))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.notification_icon).build();

        // Notifying with an id that is already shown replaces that notification.
        nm.notify(notificationId, notification);
    }

    /**
     * Carries the launch intent and its push type to dispatchLaunchPush after the delay, keeping a
     * reference to the context until it runs.
     */
    private class DispatchTask implements Runnable {
        private Intent intent;
        private String pushType;
        private BaseListener listener;
        private Context context;

        public DispatchTask(Intent intent, String pushType, Context context, BaseListener listener) {
            this.intent = intent;
            this.pushType = pushType;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void run() {
            dispatchLaunchPush(intent, pushType, context, listener);
        }
    }
}
