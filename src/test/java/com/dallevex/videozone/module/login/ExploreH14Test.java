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

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = AppHarness.startServer();
        try {
            System.setProperty("stub.login.user", "13800000000");
            System.setProperty("stub.login.password", "abc12345");
            System.setProperty("stub.login.uid", "90001");
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            click(text(main.getWindow().getDecorView(), "我的"));
            AppHarness.idle(300);
            screen(main);
            click(find(main.getWindow().getDecorView(), R.id.login_phone));
            AppHarness.idle(300);
            Intent i = shadowOf(main).getNextStartedActivity();
            p("started " + i);
            Activity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
            AppHarness.idle(300);
            screen(login);
            View root = login.getWindow().getDecorView();
            ((EditText) find(root, R.id.view_account)).setText("13800000000");
            p("btn enabled (no pwd) " + find(root, R.id.btn_login).isEnabled());
            ((EditText) find(root, R.id.view_password)).setText("wrong");
            find(root, R.id.btn_login).performClick();
            AppHarness.idle(800);
            screen(login);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            ((EditText) find(root, R.id.view_password)).setText("abc12345");
            find(root, R.id.btn_login).performClick();
            AppHarness.idle(1500);
            screen(login);
            p("finishing " + login.isFinishing() + " loggedIn " + LoginHelper2.isLoggedIn() + " uid " + LoginHelper2.getUserId());
            AppHarness.idle(1000);
            screen(main);
            LoginHelper.logoutAll();
            AppHarness.idle(500);
            screen(main);
        } finally {
            server.stop();
        }
    }
}
