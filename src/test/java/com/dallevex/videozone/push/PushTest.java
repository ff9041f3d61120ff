/*
 * Logs in on a launched app and delivers a push broadcast to the app's own package. It then
 * rebuilds MainActivity from the notification's content intent with the notifier's static instance
 * cleared. The bangumi id 30001 travels from the push's custom_content through the notification to
 * the started BangumiActivity.
 */
package com.dallevex.videozone.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.main.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * after login the push account is bound; a bangumi push shows notification 11, whose tap opens the bangumi
 * even when the app starts anew for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithServer {

    @Test
    public void bangumiPushOpensTheBangumiOnColdStart() throws Exception {
        AppHarness.launch();
        AppHarness.login();
        Application app = RuntimeEnvironment.getApplication();
        // The latest broadcast the app sent is the push registration feedback; the default of -1
        // makes a missing code fail the check.
        Intent registered = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(XGPushBaseReceiver.ACTION_FEEDBACK, registered.getAction());
        assertEquals(XGPushBaseReceiver.SUCCESS, registered.getIntExtra(XGPushBaseReceiver.EXTRA_CODE, -1));

        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra("title", "星之海更新了").putExtra("content", "第12话")
                .putExtra("custom_content", "{\"pushType\":\"1001\",\"objectId\":30001,\"objectType\":100}"));
        AppHarness.idle(200);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(VzPushReceiver.NOTIFICATION_ID);
        assertEquals("星之海更新了", shadowOf(notification).getContentTitle());

        // the process was gone by the time of the tap
        ReflectionHelpers.setStaticField(PushNotifier.class, "instance", null);
        // The saved intent is what a tap on the notification would start, so building MainActivity
        // from it stands for the tap.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        // Advances the main looper 400 ms so that posted or delayed work after setup runs before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent bangumi = shadowOf(opened).getNextStartedActivity();
        assertEquals(BangumiActivity.class.getName(), bangumi.getComponent().getClassName());
        // subjectId and objectType carry the push's objectId and objectType.
        assertEquals(30001L, bangumi.getLongExtra("subjectId", 0));
        assertTrue(bangumi.getIntExtra("objectType", 0) == 100);
    }
}
