package com.dallevex.videozone.module.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.vzdetail.VideoPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreH9Test {

    @Test
    public void explore() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            ((View) VideoPage.text(main.getWindow().getDecorView(), "我的").getParent()).performClick();
            AppHarness.idle(500);
            System.out.println("mine: " + AppHarness.texts(main.getWindow().getDecorView()));
            View right = VideoPage.find(main.getWindow().getDecorView(), R.id.img_common_toolbar_right);
            System.out.println("right " + right + " vis " + (right == null ? -1 : right.getVisibility()));
            right.performClick();
            AppHarness.idle(800);
            System.out.println("top " + main.getTopFragment());
            System.out.println("settings: " + AppHarness.texts(main.getWindow().getDecorView()));
            // clear cache
            java.io.File f = new java.io.File(main.getCacheDir(), "junk.bin");
            java.io.FileOutputStream o = new java.io.FileOutputStream(f); o.write(new byte[5000]); o.close();
            SettingFragment sf = (SettingFragment) main.getTopFragment();
            sf.onPause(); sf.onResume();
            AppHarness.idle(500);
            System.out.println("settings2: " + AppHarness.texts(sf.getView()));
            VideoPage.find(sf.getView(), R.id.setting_clear).performClick();
            AppHarness.idle(300);
            Dialog d = ShadowDialog.getLatestDialog();
            System.out.println("dialog " + d + " " + (d == null ? "" : AppHarness.texts(d.getWindow().getDecorView())));
            if (d != null) {
                VideoPage.text(d.getWindow().getDecorView(), "清除").performClick();
                AppHarness.idle(500);
            }
            System.out.println("after clear: exists " + f.exists() + " toast " + ShadowToast.getTextOfLatestToast() + " " + AppHarness.texts(sf.getView()));
            // about
            VideoPage.find(sf.getView(), R.id.setting_about).performClick();
            AppHarness.idle(500);
            System.out.println("top " + main.getTopFragment() + " " + AppHarness.texts(((android.support.v4.app.Fragment) main.getTopFragment()).getView()));
            View about = ((android.support.v4.app.Fragment) main.getTopFragment()).getView();
            for (int id : new int[]{R.id.dz_tv, R.id.yy_tv, R.id.hy_tv}) {
                VideoPage.find(about, id).performClick();
                Intent i = shadowOf(main).getNextStartedActivity();
                System.out.println("link " + i + " " + (i == null ? "" : i.getExtras()));
            }
            main.onBackPressed();
            AppHarness.idle(300);
            System.out.println("back top " + main.getTopFragment());
            main.onBackPressed();
            AppHarness.idle(300);
            System.out.println("back top " + main.getTopFragment());
            // login and re-enter
            VideoPage.login();
            System.out.println("logged in " + com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn());
            AppHarness.idle(500);
            right.performClick();
            AppHarness.idle(1000);
            sf = (SettingFragment) main.getTopFragment();
            System.out.println("settings logged: " + AppHarness.texts(sf.getView()) + " push " + sf.pushState);
            com.dallevex.videozone.ui.widget.CommonItemView remind = (com.dallevex.videozone.ui.widget.CommonItemView) VideoPage.find(sf.getView(), R.id.comItemViewRemind);
            VideoPage.find(remind, R.id.comm_switch).performClick();
            AppHarness.idle(800);
            System.out.println("push " + sf.pushState + " server " + server.store.push + " toast " + ShadowToast.getTextOfLatestToast());
            VideoPage.find(remind, R.id.comm_switch).performClick();
            AppHarness.idle(800);
            System.out.println("push " + sf.pushState + " server " + server.store.push + " toast " + ShadowToast.getTextOfLatestToast());
            VideoPage.find(sf.getView(), R.id.setting_logout).performClick();
            AppHarness.idle(300);
            d = ShadowDialog.getLatestDialog();
            System.out.println("dialog " + AppHarness.texts(d.getWindow().getDecorView()));
            VideoPage.text(d.getWindow().getDecorView(), "退出登录").performClick();
            AppHarness.idle(800);
            System.out.println("logged in " + com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn() + " top " + main.getTopFragment());
            System.out.println("mine: " + AppHarness.texts(main.getWindow().getDecorView()));
        } finally {
            VideoPage.logout();
            server.stop();
        }
    }

    @Test
    public void explore2() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            ((View) VideoPage.text(main.getWindow().getDecorView(), "我的").getParent()).performClick();
            AppHarness.idle(500);
            java.io.File big = new java.io.File(com.dallevex.keke.common.app.base.AppStorage.getLogDir(), "old.txt");
            byte[] rnd = new byte[1300000]; new java.util.Random(1).nextBytes(rnd);
            java.io.FileOutputStream o = new java.io.FileOutputStream(big); o.write(rnd); o.close();
            VideoPage.find(main.getWindow().getDecorView(), R.id.comItemViewFeedback).performClick();
            AppHarness.idle(500);
            android.support.v4.app.Fragment fb = (android.support.v4.app.Fragment) main.getTopFragment();
            System.out.println("fb top " + fb + " " + AppHarness.texts(fb.getView()));
            android.widget.Button btn = (android.widget.Button) VideoPage.find(fb.getView(), R.id.feedback_btn);
            android.widget.EditText ed = (android.widget.EditText) VideoPage.find(fb.getView(), R.id.feedback_edit);
            System.out.println("btn enabled " + btn.isEnabled());
            ed.setText("播放卡顿");
            System.out.println("btn enabled " + btn.isEnabled() + " " + AppHarness.texts(fb.getView()));
            ed.setText("");
            System.out.println("btn enabled after clear " + btn.isEnabled() + " " + AppHarness.texts(fb.getView()));
            ed.setText("播放卡顿");
            ((android.widget.EditText) VideoPage.find(fb.getView(), R.id.feedback_phone)).setText("13800000000");
            ((android.widget.EditText) VideoPage.find(fb.getView(), R.id.feedback_qq)).setText("12345");
            btn.performClick();
            AppHarness.idle(3000);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " top " + main.getTopFragment());
            System.out.println("server fb " + server.store.feedback + " logs " + server.store.logs.keySet());
            for (java.util.Map.Entry<Long, java.io.ByteArrayOutputStream> e : server.store.logs.entrySet()) System.out.println(" log " + e.getKey() + " " + e.getValue().size());
            System.out.println("logdir " + java.util.Arrays.toString(new java.io.File(com.dallevex.keke.common.app.base.AppStorage.getLogDir()).list()));
            big.delete();
            // report through the video page
            VideoPage.login();
            com.dallevex.videozone.module.vzdetail.VzDetailActivity page = VideoPage.open(0);
            VideoPage.find(page.getWindow().getDecorView(), R.id.toolbar_more).performClick();
            AppHarness.idle(300);
            Dialog d = ShadowDialog.getLatestDialog();
            System.out.println("menu " + AppHarness.texts(d.getWindow().getDecorView()));
            VideoPage.text(d.getWindow().getDecorView(), "举报").performClick();
            Intent ri = shadowOf(page).getNextStartedActivity();
            System.out.println("report intent " + ri);
            com.dallevex.videozone.module.report.ReportActivity ra = org.robolectric.Robolectric.buildActivity(com.dallevex.videozone.module.report.ReportActivity.class, ri).setup().get();
            AppHarness.idle(300);
            System.out.println("report " + AppHarness.texts(ra.getWindow().getDecorView()));
            View rroot = ra.getWindow().getDecorView();
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) VideoPage.find(rroot, R.id.report_rv);
            View sub = VideoPage.find(rroot, R.id.report_btn);
            System.out.println("submit enabled " + sub.isEnabled() + " rows " + rv.getChildCount());
            rv.getChildAt(1).performClick(); rv.getChildAt(3).performClick();
            AppHarness.idle(100);
            ((android.widget.EditText) VideoPage.find(rroot, R.id.report_ed)).setText("太过分了");
            System.out.println("submit enabled " + sub.isEnabled() + " " + AppHarness.texts(rroot));
            sub.performClick();
            AppHarness.idle(1000);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " finishing " + ra.isFinishing() + " reports " + server.store.reports);
            VideoPage.leave();
        } finally {
            VideoPage.logout();
            server.stop();
        }
    }

    static void mp4(java.io.File f, int ms) throws Exception {
        java.io.DataOutputStream o = new java.io.DataOutputStream(new java.io.FileOutputStream(f));
        o.writeInt(36); o.writeBytes("moov"); o.writeInt(28); o.writeBytes("mvhd");
        o.writeInt(0); o.writeInt(0); o.writeInt(0); o.writeInt(1000); o.writeInt(ms);
        o.close();
    }

    @Test
    public void explore3() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            com.dallevex.keke.common.app.base.AppStorage.setTestMode(true);
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            ((View) VideoPage.text(main.getWindow().getDecorView(), "我的").getParent()).performClick();
            AppHarness.idle(500);
            VideoPage.find(main.getWindow().getDecorView(), R.id.img_common_toolbar_right).performClick();
            AppHarness.idle(500);
            SettingFragment sf = (SettingFragment) main.getTopFragment();
            System.out.println("settings: " + AppHarness.texts(sf.getView()));
            VideoPage.find(sf.getView(), R.id.txtDebug).performClick();
            Intent di = shadowOf(main).getNextStartedActivity();
            System.out.println("debug intent " + di);
            com.dallevex.videozone.module.test.DebugAct da = org.robolectric.Robolectric.buildActivity(com.dallevex.videozone.module.test.DebugAct.class, di).setup().get();
            View root = da.getWindow().getDecorView();
            System.out.println("debug: " + AppHarness.texts(root));
            int[] ids = {R.id.txtDetail, R.id.txtLogin, R.id.txtBrowser, R.id.txtSendDanmaku, R.id.txtSearch, R.id.txtVideo};
            for (int id : ids) {
                VideoPage.find(root, id).performClick();
                AppHarness.idle(300);
                System.out.println("click " + da.getResources().getResourceEntryName(id) + " -> " + shadowOf(da).getNextStartedActivity());
            }
            VideoPage.find(root, R.id.txtHistory).performClick();
            AppHarness.idle(500);
            VideoPage.find(root, R.id.txtTime).performClick();
            VideoPage.find(root, R.id.txtLoadTestimg222).performClick();
            ((android.widget.EditText) VideoPage.find(root, R.id.etDanmaCount)).setText("abc");
            VideoPage.find(root, R.id.txtDanmaSetting).performClick();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            ((android.widget.EditText) VideoPage.find(root, R.id.etDanmaCount)).setText("300");
            VideoPage.find(root, R.id.txtDanmaSetting).performClick();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " pref " + com.dallevex.keke.common.prefs.PreferenceHelper.getInstance(da).getInt("danmakuCount", 0));
            VideoPage.find(root, R.id.txtSetting).performClick();
            AppHarness.idle(500);
            System.out.println("debug after setting: " + AppHarness.texts(root));
            try {
                VideoPage.find(root, R.id.txtPlayUrl).performClick();
                AppHarness.idle(500);
                System.out.println("debug after report: " + AppHarness.texts(root));
            } catch (Throwable t) { t.printStackTrace(System.out); }
            // test video
            java.io.File ext = android.os.Environment.getExternalStorageDirectory();
            ext.mkdirs();
            mp4(new java.io.File(ext, "a.flv"), 16000); mp4(new java.io.File(ext, "b.flv"), 16000);
            org.robolectric.android.controller.ActivityController<com.dallevex.videozone.module.test.TestVideoAct> tc = org.robolectric.Robolectric.buildActivity(com.dallevex.videozone.module.test.TestVideoAct.class).setup();
            com.dallevex.videozone.module.test.TestVideoAct tv = tc.get();
            View troot = tv.getWindow().getDecorView();
            System.out.println("testvideo: " + AppHarness.texts(troot));
            com.dallevex.keke.mediaplayer.CMediaPlayerView pv = (com.dallevex.keke.mediaplayer.CMediaPlayerView) VideoPage.find(troot, R.id.playerView);
            java.io.FileWriter fw = new java.io.FileWriter(new java.io.File(ext, "localplay.ffconcat"));
            fw.write("ffconcat version 1.0\nfile " + ext + "/a.flv\nduration 16\nfile " + ext + "/b.flv\nduration 16\n"); fw.close();
            VideoPage.find(troot, R.id.txtPlayConcat).performClick();
            AppHarness.idle(300);
            VideoPage.surface(tv);
            System.out.println("concat state " + pv.getCurrentState() + " dur " + pv.getDuration() + " toast " + ShadowToast.getTextOfLatestToast());
            ((android.widget.EditText) VideoPage.find(troot, R.id.etPlayerUrl)).setText("http://127.0.0.1:18080/media/200011/720/1.mp4");
            VideoPage.find(troot, R.id.txtPlayUrl).performClick();
            AppHarness.idle(300);
            VideoPage.surface(tv);
            System.out.println("url state " + pv.getCurrentState() + " dur " + pv.getDuration());
            VideoPage.find(troot, R.id.txtMedia).performClick();
            AppHarness.idle(300);
            System.out.println("danmaku visible " + pv.getMediaPlayerController().getDanmakuView());
            VideoPage.find(troot, R.id.img_ToggleScreen).performClick();
            System.out.println("req orient " + tv.getRequestedOrientation());
            org.robolectric.RuntimeEnvironment.setQualifiers("+land");
            tc.configurationChange();
            System.out.println("parent " + ((View) pv.getParent()).getId() + " land=" + R.id.flLandscape);
            VideoPage.find(troot, R.id.img_ToggleScreen).performClick();
            System.out.println("req orient " + tv.getRequestedOrientation());
            org.robolectric.RuntimeEnvironment.setQualifiers("+port");
            tc.configurationChange();
            System.out.println("parent " + ((View) pv.getParent()).getId() + " port=" + R.id.llPortrait);
            VideoPage.find(troot, R.id.txtDanmakuBlockOut).performClick();
            AppHarness.idle(300);
            android.widget.PopupWindow pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("popup " + pw + " " + (pw == null ? "" : pw.isShowing() + " " + AppHarness.texts(pw.getContentView())));
            if (pw != null) pw.dismiss();
            VideoPage.find(troot, R.id.txtSelectLocalVideo).performClick();
            Intent pick = shadowOf(tv).getNextStartedActivityForResult().intent;
            System.out.println("pick " + pick);
            shadowOf(tv).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File(ext, "a.flv"))));
            AppHarness.idle(300);
            VideoPage.surface(tv);
            System.out.println("local state " + pv.getCurrentState() + " dur " + pv.getDuration());
            tc.pause().stop().destroy();
        } finally {
            com.dallevex.keke.common.app.base.AppStorage.setTestMode(false);
            VideoPage.logout();
            server.stop();
        }
    }

    static android.webkit.WebView sys(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = sys(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void explore4() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            VideoPage.login();
            ((View) VideoPage.text(main.getWindow().getDecorView(), "我的").getParent()).performClick();
            AppHarness.idle(500);
            VideoPage.find(main.getWindow().getDecorView(), R.id.img_common_toolbar_right).performClick();
            AppHarness.idle(500);
            VideoPage.find(((android.support.v4.app.Fragment) main.getTopFragment()).getView(), R.id.setting_about).performClick();
            AppHarness.idle(500);
            VideoPage.find(((android.support.v4.app.Fragment) main.getTopFragment()).getView(), R.id.yy_tv).performClick();
            Intent bi = shadowOf(main).getNextStartedActivity();
            org.robolectric.android.controller.ActivityController<com.dallevex.videozone.module.browser.BrowserActivity> bc = org.robolectric.Robolectric.buildActivity(com.dallevex.videozone.module.browser.BrowserActivity.class, bi).setup();
            com.dallevex.videozone.module.browser.BrowserActivity b = bc.get();
            View root = b.getWindow().getDecorView();
            android.webkit.WebView w = sys(root);
            System.out.println("sys webview " + w);
            System.out.println("texts " + AppHarness.texts(root));
            System.out.println("loaded " + shadowOf(w).getLastLoadedUrl() + " ua " + w.getSettings().getUserAgentString());
            System.out.println("cookies " + com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(bi.getStringExtra("web_url")));
            System.out.println("cookies sys " + android.webkit.CookieManager.getInstance().getCookie(bi.getStringExtra("web_url")));
            android.webkit.WebChromeClient cc = shadowOf(w).getWebChromeClient();
            android.webkit.WebViewClient vc = shadowOf(w).getWebViewClient();
            System.out.println("clients " + cc + " " + vc);
            cc.onProgressChanged(w, 40);
            android.widget.ProgressBar pb = (android.widget.ProgressBar) VideoPage.find(root, R.id.web_progress);
            System.out.println("progress " + pb.getProgress() + " vis " + pb.getVisibility());
            cc.onProgressChanged(w, 100);
            System.out.println("progress vis " + pb.getVisibility());
            cc.onReceivedTitle(w, "版权页面");
            System.out.println("title " + AppHarness.texts(root));
            System.out.println("override http " + vc.shouldOverrideUrlLoading(w, "http://127.0.0.1:18080/h5/next") + " last " + shadowOf(w).getLastLoadedUrl());
            System.out.println("override mailto " + vc.shouldOverrideUrlLoading(w, "mailto:a@b.c") + " started " + shadowOf(b).getNextStartedActivity());
            shadowOf(w).pushEntryToHistory("http://127.0.0.1:18080/h5/copyright");
            shadowOf(w).pushEntryToHistory("http://127.0.0.1:18080/h5/next");
            VideoPage.find(root, R.id.comm_back_btn).performClick();
            System.out.println("after back finishing " + b.isFinishing() + " goBack " + shadowOf(w).getGoBackInvocations());
            VideoPage.find(root, R.id.comm_copy_btn).performClick();
            android.content.ClipboardManager cm = (android.content.ClipboardManager) b.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            System.out.println("clip " + cm.getPrimaryClip().getItemAt(0).getText() + " toast " + ShadowToast.getTextOfLatestToast());
            android.webkit.DownloadListener dl = shadowOf(w).getDownloadListener();
            System.out.println("dl " + dl);
            if (dl != null) {
                dl.onDownloadStart("http://127.0.0.1:18080/download/videozone_update.apk", "ua", "", "application/vnd.android.package-archive", 100);
                android.app.AlertDialog ad = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("dialog " + ad);
                ad.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                AppHarness.idle(100);
                System.out.println("download started " + shadowOf(b).getNextStartedActivity());
            }
            final Object[] got = new Object[1];
            cc.onShowFileChooser(w, new android.webkit.ValueCallback<android.net.Uri[]>() { public void onReceiveValue(android.net.Uri[] v) { got[0] = v == null ? "null" : java.util.Arrays.toString(v); } }, null);
            org.robolectric.shadows.ShadowActivity.IntentForResult ifr = shadowOf(b).getNextStartedActivityForResult();
            System.out.println("chooser " + (ifr == null ? null : ifr.intent + " rc " + ifr.requestCode));
            shadowOf(b).receiveResult(ifr.intent, android.app.Activity.RESULT_CANCELED, null);
            System.out.println("got " + got[0]);
            VideoPage.find(root, R.id.comm_close_btn).performClick();
            System.out.println("closed " + b.isFinishing());
        } finally {
            VideoPage.logout();
            server.stop();
        }
    }
}
