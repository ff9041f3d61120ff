package com.dallevex.videozone.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.main.MainActivity;
import com.hysdkproxysingle.LoginProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreH14Test {

    static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View text(View v, String t) {
        if (v instanceof TextView && v.isShown() && t.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = text(g.getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static void p(String s) { System.out.println("H14> " + s); }
    static void screen(Activity a) { p(a.getClass().getSimpleName() + " " + AppHarness.texts(a.getWindow().getDecorView()) + " toast=" + ShadowToast.getTextOfLatestToast()); }

    static void tick() { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); }
    static Activity top(Activity a) throws Exception { AppHarness.idle(200); return a; }

    Activity openLogin(MainActivity main) throws Exception {
        if (find(main.getWindow().getDecorView(), R.id.login_phone) == null) click(text(main.getWindow().getDecorView(), "我的"));
        AppHarness.idle(300);
        click(find(main.getWindow().getDecorView(), R.id.login_phone));
        AppHarness.idle(300);
        Intent i = shadowOf(main).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        AppHarness.idle(300);
        return login;
    }

    void typeLogin(Activity login, String pwd) throws Exception {
        View root = login.getWindow().getDecorView();
        ((EditText) find(root, R.id.view_account)).setText("13800000000");
        ((EditText) find(root, R.id.view_password)).setText(pwd);
        tick();
        find(root, R.id.btn_login).performClick();
        AppHarness.idle(800);
    }

    @Test
    public void third() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = AppHarness.startServer();
        try {
            System.setProperty("stub.share.installed", "QQ");
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            Activity login = openLogin(main);
            View root = login.getWindow().getDecorView();
            click(find(root, R.id.view_login_wechat));
            AppHarness.idle(500);
            screen(login);
            tick();
            click(find(root, R.id.view_login_qq));
            AppHarness.idle(1500);
            screen(login);
            p("qq finishing " + login.isFinishing() + " loggedIn " + LoginHelper2.isLoggedIn() + " type " + LoginPerformer.getInstance().getLoginType() + " users " + server.store.users);
            screen(main);
            LoginHelper.logoutAll();
            AppHarness.idle(300);
            System.clearProperty("stub.share.installed");
            click(find(main.getWindow().getDecorView(), R.id.login_wx));
            AppHarness.idle(1500);
            screen(main);
            p("wx loggedIn " + LoginHelper2.isLoggedIn() + " type " + LoginPerformer.getInstance().getLoginType() + " users " + server.store.users.keySet());
            LoginHelper.logoutAll();
        } finally {
            System.clearProperty("stub.share.installed");
            server.stop();
        }
    }

    @Test
    public void secondFactor() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = AppHarness.startServer();
        try {
            System.setProperty("stub.login.user", "13800000000");
            System.setProperty("stub.login.password", "abc12345");
            System.setProperty("stub.login.uid", "90001");
            System.setProperty("stub.login.verify", "1>8");
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            Activity login = openLogin(main);
            typeLogin(login, "abc12345");
            screen(login);
            View root = login.getWindow().getDecorView();
            p("pic code " + LoginProxy.getSentCode("pic:13800000000"));
            click(find(root, R.id.btn_refresh));
            AppHarness.idle(500);
            String code = LoginProxy.getSentCode("pic:13800000000");
            p("pic code after refresh " + code);
            ((EditText) find(root, R.id.edit_picverify)).setText("XXXX");
            click(find(root, R.id.btn_ok));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_picverify)).setText(code);
            click(find(root, R.id.btn_ok));
            AppHarness.idle(800);
            screen(login);
            click(find(root, R.id.btn_sendsms));
            AppHarness.idle(800);
            screen(login);
            String sms = LoginProxy.getSentCode("13800000000");
            p("sms " + sms);
            ((EditText) find(root, R.id.edit_sms)).setText(sms);
            click(find(root, R.id.btn_ok));
            AppHarness.idle(1500);
            screen(login);
            p("finishing " + login.isFinishing() + " loggedIn " + LoginHelper2.isLoggedIn());
            if (!login.isFinishing()) { login.onBackPressed(); AppHarness.idle(500); screen(login); p("finishing " + login.isFinishing()); }
            LoginHelper.logoutAll();
            // token
            System.setProperty("stub.login.verify", "2");
            login = openLogin(main);
            typeLogin(login, "abc12345");
            screen(login);
            root = login.getWindow().getDecorView();
            ((EditText) find(root, R.id.edit_text)).setText(LoginProxy.getSentCode("token:13800000000"));
            click(find(root, R.id.btn_hw));
            AppHarness.idle(1500);
            screen(login);
            p("token finishing " + login.isFinishing() + " loggedIn " + LoginHelper2.isLoggedIn());
            LoginHelper.logoutAll();
            System.setProperty("stub.login.verify", "4");
            login = openLogin(main);
            typeLogin(login, "abc12345");
            screen(login);
            root = login.getWindow().getDecorView();
            ((EditText) find(root, R.id.edit_text)).setText(LoginProxy.getSentCode("hwtoken:13800000000"));
            click(find(root, R.id.btn_hw));
            AppHarness.idle(1500);
            screen(login);
            p("hw finishing " + login.isFinishing() + " loggedIn " + LoginHelper2.isLoggedIn());
            LoginHelper.logoutAll();
        } finally {
            System.clearProperty("stub.login.verify");
            server.stop();
        }
    }
}
