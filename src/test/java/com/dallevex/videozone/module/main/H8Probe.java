package com.dallevex.videozone.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.splash.SplashActivity;
import com.dallevex.videozone.push.PushNotifier;
import com.github.mzule.activityrouter.router.RouterActivity;
import com.huyaudbunify.util.Sha1Util;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H8Probe {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    static void p(Object o) {
        System.out.println("H8 " + o);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View clickable(View v) {
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void j1() throws Exception {
        MainActivity main = AppHarness.launch();
        p("home " + AppHarness.waitForText(main, "热门推荐", 5000));
        View root = main.findViewById(R.id.bottom_tab);
        int before = server.store.hashCode();
        clickable(findText(root, "番剧")).performClick();
        AppHarness.idle(1500);
        p("bangumi tab texts " + AppHarness.texts(root));
        clickable(findText(root, "我的")).performClick();
        AppHarness.idle(500);
        p("mine tab texts " + AppHarness.texts(root));
        clickable(findText(root, "首页")).performClick();
        AppHarness.idle(500);
        clickable(findText(root, "首页")).performClick();
        AppHarness.idle(100);
        p("after retap texts " + AppHarness.texts(root));
        AppHarness.idle(2000);
        p("after retap texts2 " + AppHarness.texts(main.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.onBackPressed();
        p("toast " + ShadowToast.getTextOfLatestToast() + " finishing " + main.isFinishing());
        main.onBackPressed();
        p("finishing " + main.isFinishing());
    }

    @Test
    public void j1refused() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHarness.idle(500);
        Intent pi = shadowOf(splash).getNextStartedActivity();
        p("perm activity " + pi);
        Activity pa = Robolectric.buildActivity(com.yanzhenjie.permission.PermissionActivity.class, pi).setup().get();
        p("requested " + shadowOf(pa).getLastRequestedPermission());
        pa.onRequestPermissionsResult(shadowOf(pa).getLastRequestedPermission().requestCode, shadowOf(pa).getLastRequestedPermission().requestedPermissions,
                new int[]{-1, -1});
        AppHarness.idle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHarness.idle(1000);
        p("after deny started " + shadowOf(splash).getNextStartedActivity() + " dialog " + ShadowDialog.getLatestDialog());
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().getDecorView().findViewById(R.id.permission_btn).performClick();
        p("dialog " + d + " " + (d == null ? null : AppHarness.texts(d.getWindow().getDecorView())));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        p("started " + i);
    }

    @Test
    public void j2() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] urls = {"huyamanga://launch?cmd=vzDetail&params=" + Uri.encode("objectId=20002&objectType=200"),
                "huyamanga://launch?cmd=bangumiDetail&params=" + Uri.encode("subjectId=30001&objectType=100"),
                "huyamanga://launch?cmd=open_html5&params=" + Uri.encode("url=http://127.0.0.1:18080/h5/news"),
                "huyamanga://launch?cmd=vzDetail&params=" + Uri.encode("objectId=20002")};
        for (String url : urls) {
            Activity router = Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
            Intent splashI = shadowOf(router).getNextStartedActivity();
            p(url + " -> " + splashI + " " + (splashI == null ? null : splashI.getExtras()));
            Activity splash = Robolectric.buildActivity(SplashActivity.class, splashI).create().get();
            AppHarness.idle(900);
            Intent next = shadowOf(splash).getNextStartedActivity();
            p("  splash -> " + next + " " + (next == null ? null : next.getExtras()));
            if (next != null && next.getComponent().getClassName().endsWith("MainActivity")) {
                Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                AppHarness.idle(800);
                Intent open = shadowOf(main).getNextStartedActivity();
                p("  main -> " + open + " " + (open == null ? null : open.getExtras()));
            }
            AppHarness.idle(700);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
    }

    @Test
    public void j3() throws Exception {
        server.store.offerUpgrade(1, "新版本：修复若干问题");
        android.content.pm.PackageInfo pkg = new android.content.pm.PackageInfo();
        pkg.packageName = "com.android.providers.downloads";
        pkg.applicationInfo = new android.content.pm.ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.idle(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Dialog d = ShadowDialog.getLatestDialog();
            p("dialog " + d + " showing " + (d != null && d.isShowing()));
            View dv = d.getWindow().getDecorView();
            p("texts " + AppHarness.texts(dv) + " close vis " + dv.findViewById(R.id.update_close).getVisibility());
            dv.findViewById(R.id.update_btn).performClick();
            AppHarness.idle(300);
            p("toast " + ShadowToast.getTextOfLatestToast() + " showing " + d.isShowing());
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager sdm = shadowOf(dm);
            p("requests " + sdm.getRequestCount());
            long id = com.dallevex.keke.common.prefs.PreferenceHelper.getInstance(main).getLong("downloadId", -1L);
            p("downloadId " + id);
            DownloadManager.Request req = sdm.getRequest(id);
            p("req uri " + shadowOf(req).getUri() + " dest " + shadowOf(req).getDestination());
            shadowOf(req).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            AppHarness.idle(300);
            Intent inst = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            p("install " + inst);
        } finally {
            server.store.upgrade = null;
        }
    }

    static void login() throws Exception {
        System.setProperty("stub.login.user", "13800000000");
        System.setProperty("stub.login.password", "123456");
        System.setProperty("stub.login.uid", "90001");
        LoginPerformer.getInstance().loginPhone("13800000000", Sha1Util.SHA1("123456"));
        for (int i = 0; i < 100 && !LoginHelper2.isLoggedIn(); i++) AppHarness.idle(50);
        p("logged in " + LoginHelper2.isLoggedIn() + " uid " + LoginHelper.getUid());
    }

    @Test
    public void j4() throws Exception {
        MainActivity main = AppHarness.launch();
        Application app = RuntimeEnvironment.getApplication();
        login();
        AppHarness.idle(300);
        for (Intent b : shadowOf(app).getBroadcastIntents()) p("broadcast " + b + " " + b.getExtras());
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra("title", "星之海更新了").putExtra("content", "第12话")
                .putExtra("custom_content", "{\"pushType\":\"1001\",\"objectId\":30001,\"objectType\":100}"));
        AppHarness.idle(300);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(11);
        p("notification " + n + " " + (n == null ? null : shadowOf(n).getContentTitle() + "/" + shadowOf(n).getContentText()));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        ReflectionHelpers.setStaticField(PushNotifier.class, "instance", null);
        ReflectionHelpers.setStaticField(com.dallevex.keke.common.utils.ActivityUtils.class, "lastStartTime", -10000L);
        Activity main2 = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        AppHarness.idle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent open = shadowOf(main2).getNextStartedActivity();
        p("opened " + open + " " + (open == null ? null : open.getExtras()));
        LoginHelper.logoutAll();
        AppHarness.idle(300);
    }

    @Test
    public void j5() throws Exception {
        MainActivity main = AppHarness.launch();
        AppHarness.waitForText(main, "热门推荐", 5000);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo prev = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHarness.idle(300);
        p("offline texts " + AppHarness.texts(main.getWindow().getDecorView()).contains("网络连接不可用，请检查网络设置"));
        shadowOf(cm).setActiveNetworkInfo(prev);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHarness.idle(300);
        p("online texts " + AppHarness.texts(main.getWindow().getDecorView()).contains("网络连接不可用，请检查网络设置"));
    }

    @Test
    public void j6() throws Exception {
        MainActivity main = AppHarness.launch();
        server.socket.key = "k8";
        login();
        AppHarness.idle(1000);
        p("logins " + server.socket.logins + " sessions " + server.socket.sessions.size() + " last " + (server.socket.sessions.isEmpty() ? null : server.socket.sessions.get(0).lastLogin));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AppHarness.idle(1000);
        p("heartbeats " + server.socket.heartbeats);
        server.socket.pushTickOut();
        AppHarness.idle(1500);
        p("after tickout logged " + LoginHelper2.isLoggedIn() + " logouts " + server.socket.logouts + " toast " + ShadowToast.getTextOfLatestToast()
                + " started " + shadowOf(main).getNextStartedActivity());
        server.socket.key = "";
        login();
        AppHarness.idle(1000);
        p("logins " + server.socket.logins);
        LoginHelper.logoutAll();
        AppHarness.idle(1000);
        p("after logout logouts " + server.socket.logouts + " logged " + LoginHelper2.isLoggedIn());
    }
}
