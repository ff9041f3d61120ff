package com.dallevex.videozone.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.main.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the login and Mine pages: find a shown view, tap it (after the app's double-tap
 * guard has passed), type, open the Mine tab and the login page, log in with the sign-in stand-in's account.
 */
public final class LoginSteps {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc12345";

    private LoginSteps() {
    }

    /** The sign-in stand-in's account: seeded user 10001 (hyid 90001) on the server. */
    public static void setAccount(String user) {
        System.setProperty("stub.login.user", user);
        System.setProperty("stub.login.password", PASSWORD);
        System.setProperty("stub.login.mobile", PHONE);
        System.setProperty("stub.login.uid", "90001");
    }

    /**
     * Ends any login a test left, so the static login state does not reach the next one: the pages' login
     * listeners (their activities are never stopped) go, and the double-tap guards' times go back (the
     * clock starts again in the next test).
     */
    public static void reset() throws Exception {
        resetGuards();
        java.util.Iterator<?> listeners = LoginPerformer.getInstance().getListeners().iterator();
        while (listeners.hasNext()) {
            if (listeners.next() instanceof com.dallevex.keke.common.app.base.BasePresenter) {
                listeners.remove();
            }
        }
        if (LoginHelper2.isLoggedIn()) {
            LoginHelper.logoutAll();
        }
        for (String key : new String[]{"stub.login.verify", "stub.share.installed"}) {
            System.clearProperty(key);
        }
    }

    private static void resetGuards() throws Exception {
        for (String name : new String[]{"lastStartTime", "lastClickTime"}) {
            java.lang.reflect.Field field = ActivityUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, -500);
        }
    }

    public static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View text(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the view, or its nearest clickable parent, and lets the app answer. */
    public static void tap(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHarness.idle(600);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        tap(find(root(activity), id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) find(root(activity), id)).setText(text);
    }

    /** Builds the activity that {@code from} started, checking its class. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHarness.idle(300);
        return activity;
    }

    /** The Mine tab of the main screen. */
    public static void openMine(MainActivity main) throws Exception {
        resetGuards();
        if (find(root(main), R.id.comItemViewFeedback) == null) {
            tap(text(root(main), "我的"));
        }
    }

    /** Mine tab -> 手机登录 -> the login page. */
    public static LoginActivity openLogin(MainActivity main) throws Exception {
        openMine(main);
        tap(main, R.id.login_phone);
        return opened(main, LoginActivity.class);
    }

    /** Types the account and password and taps 登录. */
    public static void submit(LoginActivity login, String account, String password) throws InterruptedException {
        type(login, R.id.view_account, account);
        type(login, R.id.view_password, password);
        tap(login, R.id.btn_login);
        AppHarness.idle(600);
    }

    /** Logs in from the Mine tab as the seeded user 10001 (小鹿). */
    public static void login(MainActivity main) throws Exception {
        setAccount(PHONE);
        LoginActivity page = openLogin(main);
        submit(page, PHONE, PASSWORD);
        if (!AppHarness.waitForText(main, "小鹿", 5000)) {
            throw new AssertionError("not logged in");
        }
    }
}
