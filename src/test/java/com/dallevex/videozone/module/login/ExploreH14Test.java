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
        tick();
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

    static java.util.List<View> all(View v, int id, java.util.List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    @Test
    public void register() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            Activity login = openLogin(main);
            View root = login.getWindow().getDecorView();
            click(find(root, R.id.tx_register));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_phone)).setText("1390000abcd");
            click(find(root, R.id.btn_register));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_phone)).setText("13900001111");
            tick();
            click(find(root, R.id.btn_register));
            AppHarness.idle(800);
            screen(login);
            String code = LoginProxy.getSentCode("13900001111");
            p("code " + code);
            ((EditText) find(root, R.id.edit_verify_code)).setText(code);
            ((EditText) find(root, R.id.edit_set_password1)).setText("short");
            click(find(root, R.id.btn_submit));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_set_password1)).setText("passw0rd88");
            tick();
            click(find(root, R.id.btn_submit));
            AppHarness.idle(1500);
            screen(login);
            p("loggedIn " + LoginHelper2.isLoggedIn() + " type " + LoginPerformer.getInstance().getLoginType() + " users " + server.store.users.keySet());
            Intent i = shadowOf(login).getNextStartedActivity();
            p("started " + i);
            Activity imp = Robolectric.buildActivity(com.dallevex.videozone.module.login.improvedata.ImproveDataActivity.class, i).setup().get();
            AppHarness.idle(300);
            screen(imp);
            root = imp.getWindow().getDecorView();
            ((EditText) find(root, R.id.etNickName)).setText("新用户");
            click(find(root, R.id.btnSubmit));
            AppHarness.idle(300);
            screen(imp);
            click(find(root, R.id.rlSelectSex));
            AppHarness.idle(300);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            p("dialog " + d + " " + AppHarness.texts(d.getWindow().getDecorView()));
            ((android.support.v7.app.AlertDialog) d).getListView().performItemClick(null, 1, 1);
            AppHarness.idle(300);
            screen(imp);
            click(find(root, R.id.rlSelectDate));
            AppHarness.idle(300);
            click(text(imp.getWindow().getDecorView(), "确定"));
            AppHarness.idle(500);
            screen(imp);
            click(find(root, R.id.btnSubmit));
            AppHarness.idle(300);
            screen(imp);
            shadowOf(imp.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            click(find(root, R.id.imgAvatar));
            AppHarness.idle(500);
            Intent pick = shadowOf(imp).getNextStartedActivity();
            p("pick " + pick);
            java.io.File png = new java.io.File(imp.getCacheDir(), "a.png");
            java.io.FileOutputStream out = new java.io.FileOutputStream(png);
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            shadowOf(imp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
            AppHarness.idle(300);
            Intent cropI = shadowOf(imp).getNextStartedActivity();
            p("crop " + cropI);
            Activity crop = Robolectric.buildActivity(com.dallevex.keke.common.takephoto.app.CropImageActivity.class, cropI).setup().get();
            click(text(crop.getWindow().getDecorView(), "完成"));
            p("crop result " + shadowOf(crop).getResultCode() + " " + shadowOf(crop).getResultIntent());
            shadowOf(imp).receiveResult(cropI, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            AppHarness.idle(300);
            tick();
            click(find(root, R.id.btnSubmit));
            AppHarness.idle(1500);
            screen(imp);
            p("imp finishing " + imp.isFinishing() + " user " + server.store.users.get(10004L) + " uploads " + server.store.uploads.keySet());
            p("current " + com.dallevex.keke.common.utils.JsonUtils.toJson(LoginHelper2.getCurrentUser()));
        } finally {
            LoginHelper.logoutAll();
            server.stop();
        }
    }

    @Test
    public void findPwd() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = AppHarness.startServer();
        try {
            System.setProperty("stub.login.user", "xiaolu");
            System.setProperty("stub.login.password", "abc12345");
            System.setProperty("stub.login.mobile", "13800000000");
            System.setProperty("stub.login.uid", "90001");
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            Activity login = openLogin(main);
            View root = login.getWindow().getDecorView();
            click(find(root, R.id.tx_forget_password));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.pwd_edt)).setText("nobody");
            click(find(root, R.id.next_btn));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.pwd_edt)).setText("xiaolu");
            tick();
            click(find(root, R.id.next_btn));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_phone_number)).setText("1380000abcd");
            click(find(root, R.id.btn_next));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_phone_number)).setText("13800000000");
            tick();
            click(find(root, R.id.btn_next));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_sms)).setText("000000");
            click(find(root, R.id.btn_ok));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.edit_sms)).setText(LoginProxy.getSentCode("13800000000"));
            tick();
            click(find(root, R.id.btn_ok));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.pwd_edt)).setText("short");
            click(find(root, R.id.next_btn));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.pwd_edt)).setText("newpassw0rd");
            tick();
            click(find(root, R.id.next_btn));
            AppHarness.idle(500);
            screen(login);
            ((EditText) find(root, R.id.view_account)).setText("xiaolu");
            ((EditText) find(root, R.id.view_password)).setText("newpassw0rd");
            tick();
            find(root, R.id.btn_login).performClick();
            AppHarness.idle(1500);
            p("finishing " + login.isFinishing() + " loggedIn " + LoginHelper2.isLoggedIn());
        } finally {
            LoginHelper.logoutAll();
            System.clearProperty("stub.login.mobile");
            server.stop();
        }
    }

    Activity open(Activity from, Class<? extends Activity> c) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        p("started " + i + " " + (i == null ? "" : i.getExtras()));
        if (i == null || c == null) return null;
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        AppHarness.idle(1200);
        screen(a);
        return a;
    }

    @Test
    public void mine() throws Exception {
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
            View root = main.getWindow().getDecorView();
            click(find(root, R.id.comItemViewBanmigu));
            AppHarness.idle(300);
            open(main, null);
            Activity login = openLogin(main);
            typeLogin(login, "abc12345");
            AppHarness.idle(1000);
            screen(main);
            click(find(root, R.id.comItemViewBanmigu));
            AppHarness.idle(300);
            Activity mb = open(main, com.dallevex.videozone.module.mine.bangumi.MineBangumiActivity.class);
            click(text(mb.getWindow().getDecorView(), "已完结"));
            AppHarness.idle(500);
            screen(mb);
            click(find(root, R.id.comItemViewPraise));
            AppHarness.idle(300);
            Activity ud = open(main, com.dallevex.videozone.module.user.UserDetailActivity.class);
            AppHarness.idle(1500);
            for (View rv : all(ud.getWindow().getDecorView(), R.id.recyclerView, new java.util.ArrayList<View>())) p("list " + AppHarness.texts(rv));
            p("pager item " + ((android.support.v4.view.ViewPager) find(ud.getWindow().getDecorView(), R.id.viewPager)).getCurrentItem());
            click(find(root, R.id.comItemViewPublish));
            open(main, null);
            click(find(root, R.id.viewHeaderUserInfo));
            Activity ui = open(main, com.dallevex.videozone.module.user.info.UserInfoActivity.class);
            View ur = ui.getWindow().getDecorView();
            click(find(ur, R.id.nickname));
            AppHarness.idle(500);
            screen(ui);
            ((EditText) find(ur, R.id.user_modify_nick_edt)).setText("一二三四五六七八九十一二三四五六七");
            AppHarness.idle(100);
            screen(ui);
            click(text(ur, "保存"));
            AppHarness.idle(800);
            screen(ui);
            ((EditText) find(ur, R.id.user_modify_nick_edt)).setText("小鹿改");
            click(text(ur, "保存"));
            AppHarness.idle(800);
            screen(ui);
            click(find(ur, R.id.sSign));
            AppHarness.idle(500);
            ((EditText) find(ur, R.id.user_modify_nick_edt)).setText("新的签名");
            AppHarness.idle(100);
            screen(ui);
            click(text(ur, "保存"));
            AppHarness.idle(800);
            screen(ui);
            click(find(ur, R.id.gender));
            AppHarness.idle(300);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            p("dialog " + AppHarness.texts(d.getWindow().getDecorView()));
            ((android.support.v7.app.AlertDialog) d).getListView().performItemClick(null, 0, 0);
            AppHarness.idle(800);
            screen(ui);
            click(find(ur, R.id.iBirthday));
            AppHarness.idle(300);
            screen(ui);
            click(text(ur, "确定"));
            AppHarness.idle(800);
            screen(ui);
            click(find(ur, R.id.sCity));
            AppHarness.idle(800);
            screen(ui);
            click(text(ur, "确定"));
            AppHarness.idle(800);
            screen(ui);
            p("server user " + server.store.users.get(10001L));
            p("mine " + AppHarness.texts(main.getWindow().getDecorView()));
            ui.finish();
            AppHarness.idle(300);
            screen(main);
            click(find(root, R.id.viewHeaderUserInfo));
            ui = open(main, com.dallevex.videozone.module.user.info.UserInfoActivity.class);
            click(find(ui.getWindow().getDecorView(), R.id.sCity));
            AppHarness.idle(800);
            screen(ui);
            click(find(root, R.id.comItemViewFeedback));
            AppHarness.idle(500);
            screen(main);
        } finally {
            LoginHelper.logoutAll();
            server.stop();
        }
    }

    static void dumpLists(android.support.v4.app.FragmentManager fm) throws Exception {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.dallevex.videozone.module.user.list.UserListFragment) {
                java.lang.reflect.Field a = f.getClass().getDeclaredField("adapter"); a.setAccessible(true);
                java.lang.reflect.Field r = f.getClass().getDeclaredField("recyclerView"); r.setAccessible(true);
                Object ad = a.get(f);
                android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) r.get(f);
                p("list frag vis=" + rv.getVisibility() + " shown=" + rv.isShown() + " h=" + rv.getHeight() + " items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " texts=" + AppHarness.texts(rv));
            }
            dumpLists(f.getChildFragmentManager());
        }
    }

    @Test
    public void userPage() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            com.dallevex.videozone.util.ActivityUtil.openUserDetailOptions(main, 10001, true);
            Activity ud = open(main, com.dallevex.videozone.module.user.UserDetailActivity.class);
            AppHarness.idle(1500);
            dumpLists(((android.support.v4.app.FragmentActivity) ud).getSupportFragmentManager());
            com.dallevex.videozone.util.ActivityUtil.openUserDetailOptions(main, 10002, false);
            ud = open(main, com.dallevex.videozone.module.user.UserDetailActivity.class);
            AppHarness.idle(1500);
            dumpLists(((android.support.v4.app.FragmentActivity) ud).getSupportFragmentManager());
        } finally {
            server.stop();
        }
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
