package com.dallevex.videozone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user starts it: the replacement server, then the launcher (SplashActivity with its
 * permissions granted), its 700 ms wait and the MainActivity it opens.
 */
public final class AppHarness {

    private AppHarness() {
    }

    public static StubServer startServer() throws Exception {
        return new StubServer().start();
    }

    /**
     * Starts the launcher and returns the main screen it opens (never destroy it: its onDestroy ends the process).
     * The tap guards' last times are static while Robolectric's clock starts again in each test, so they are set
     * back first: a screen started or a tap made in an earlier test would hold back this test's first ones.
     */
    public static MainActivity launch() throws Exception {
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastStartTime", -1000L);
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastClickTime", -1000L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStartedActivity(splash.get(), 5000);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Lets the main looper and the app's background work run until an activity is started from {@code from}. */
    public static Intent waitForStartedActivity(Activity from, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
    }

    /** Real time passes for background threads and the server; the main looper runs what they posted. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows {@code text}, for at most {@code timeoutMs}. */
    public static boolean waitForText(Activity activity, String text, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (texts(activity.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the shown TextViews, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
