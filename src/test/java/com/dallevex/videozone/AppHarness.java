package com.dallevex.videozone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.LogManager;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.splash.SplashActivity;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.huyaudbunify.util.Sha1Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user starts it: the replacement server, then the launcher (SplashActivity with its
 * permissions granted), its 700 ms wait and the MainActivity it opens; then what a user does on its screens.
 */
public final class AppHarness {

    private AppHarness() {
    }

    public static StubServer startServer() throws Exception {
        return new StubServer().start();
    }

    /** Starts a server whose first request for path, with bodyPart in its form body, gets response instead. */
    public static StubServer startServerAnsweringOnce(final String path, final String bodyPart,
            final MockResponse response) throws Exception {
        final boolean[] answered = {false};
        return new StubServer() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!answered[0] && request.getRequestUrl().encodedPath().equals(path)
                        && request.getBody().clone().readUtf8().contains(bodyPart)) {
                    answered[0] = true;
                    return response;
                }
                return super.dispatch(request);
            }
        }.start();
    }

    /**
     * Starts the launcher and returns the main screen it opens (never destroy it: its onDestroy ends the process).
     * The tap guards' last times are static while Robolectric's clock starts again in each test, so they are set
     * back first: a screen started or a tap made in an earlier test would hold back this test's first ones.
     * The log file's writer is static too while each test has a files dir of its own, so it is let go.
     */
    public static MainActivity launch() throws Exception {
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastStartTime", -1000L);
        ReflectionHelpers.setStaticField(ActivityUtils.class, "lastClickTime", -1000L);
        ReflectionHelpers.setStaticField(LogManager.class, "writer", null);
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

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The views with this id under {@code view}, in layout order. */
    public static List<View> all(View view, int id) {
        List<View> out = new ArrayList<View>();
        if (view.getId() == id) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** The first shown view with this id under {@code root}, else the first hidden one. */
    public static View find(View root, int id) {
        List<View> found = all(root, id);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first visible TextView with exactly this text under {@code root}, through visible parents. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the view, or its nearest clickable parent when it has no listener, once the app's 500 ms double-tap guard has passed on the
     * looper clock, then lets the app work for {@code ms}.
     */
    public static void tap(View view, long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        while (!view.isClickable() && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(ms);
    }

    public static void tap(View view) throws InterruptedException {
        tap(view, 600);
    }

    /** Builds the activity that {@code from} started last, checking its class. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    /** Signs in as 小鹿 (user 10001, hyid 90001) through the sign-in stand-in, as the login page does. */
    public static void login() throws InterruptedException {
        System.setProperty("stub.login.user", "xiaolu");
        System.setProperty("stub.login.password", "secret1");
        System.setProperty("stub.login.uid", "90001");
        LoginHelper.loginWeixinWithToken("xiaolu", Sha1Util.SHA1("secret1"));
        long end = System.currentTimeMillis() + 5000;
        while (!LoginHelper.isLoggedIn() && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertTrue(LoginHelper.isLoggedIn());
    }

    /** Ends any login, with the follow counters its follows left, and the sign-in stand-in's account settings. */
    public static void logout() {
        if (LoginHelper.isLoggedIn()) {
            PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getFinishCountKey(), 0);
            PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getUnfinishCountKey(), 0);
            LoginHelper.logoutAll();
        }
        for (String key : new String[]{"stub.login.user", "stub.login.password", "stub.login.uid"}) {
            System.clearProperty(key);
        }
    }
}
