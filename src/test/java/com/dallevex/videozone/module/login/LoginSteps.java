package com.dallevex.videozone.module.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.main.MainActivity;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.started;
import static com.dallevex.videozone.AppHarness.text;

/**
 * What a user does on the login and Mine pages: tap and type by id, open the Mine tab and the login page, log in with the sign-in stand-in's account.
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
     * listeners (their activities are never stopped) go.
     */
    public static void reset() throws Exception {
        java.util.Iterator<?> listeners = LoginPerformer.getInstance().getListeners().iterator();
        while (listeners.hasNext()) {
            if (listeners.next() instanceof com.dallevex.keke.common.app.base.BasePresenter) {
                listeners.remove();
            }
        }
        AppHarness.logout();
        for (String key : new String[]{"stub.login.verify", "stub.share.installed"}) {
            System.clearProperty(key);
        }
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        AppHarness.tap(find(root(activity), id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) find(root(activity), id)).setText(text);
    }

    /** The Mine tab of the main screen. */
    public static void openMine(MainActivity main) throws Exception {
        View feedback = find(root(main), R.id.comItemViewFeedback);
        if (feedback == null || !feedback.isShown()) {
            AppHarness.tap(text(root(main), "我的"));
        }
    }

    /** Mine tab -> 手机登录 -> the login page. */
    public static LoginActivity openLogin(MainActivity main) throws Exception {
        openMine(main);
        tap(main, R.id.login_phone);
        return started(main, LoginActivity.class);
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
