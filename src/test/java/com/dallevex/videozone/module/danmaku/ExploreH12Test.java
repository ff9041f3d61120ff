package com.dallevex.videozone.module.danmaku;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreH12Test {

    static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static TextureView texture(View v) {
        if (v instanceof TextureView) return (TextureView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextureView f = texture(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    static View text(View v, String t) {
        if (v instanceof android.widget.TextView && t.equals(String.valueOf(((android.widget.TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = text(g.getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void play(long ms) throws Exception {
        for (long i = 0; i < ms; i += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            AppHarness.idle(60);
        }
    }

    static long T0 = System.currentTimeMillis();
    static void dump(String what, CMediaPlayerView pv) {
        System.out.println("T+" + (System.currentTimeMillis() - T0));
        StringBuilder sb = new StringBuilder();
        for (BaseDanmaku d : pv.getDanmakuHelper().getVisibleDanmakus()) sb.append(d.text).append('@').append(d.getTime()).append(" t").append(d.getType()).append(" c").append(Integer.toHexString(d.textColor)).append(" b").append(Integer.toHexString(d.borderColor)).append(" u").append(d.userId).append(' ');
        System.out.println(what + " state " + pv.getCurrentState() + " pos " + pv.getCurrentPosition() + " dur " + pv.getDuration()
                + " clock " + pv.getMediaPlayerController().getDanmakuView().getCurrentTime() + " visible: " + sb);
    }

    org.robolectric.android.controller.ActivityController<BangumiActivity> ctl;
    Activity openBangumi(MainActivity main) throws Exception {
        View rv = find(main.getWindow().getDecorView(), R.id.rv_recommend_content);
        ((RecyclerView) rv).getChildAt(0).performClick();
        Intent intent = AppHarness.waitForStartedActivity(main, 3000);
        ctl = Robolectric.buildActivity(BangumiActivity.class, intent).setup();
        Activity page = ctl.get();
        AppHarness.idle(1500);
        CMediaPlayerView pv = (CMediaPlayerView) find(page.getWindow().getDecorView(), R.id.bangumi_playerView);
        find(pv, R.id.view_play_mobile).performClick();
        texture(pv).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return page;
    }

    static void play2(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppHarness.idle(100);
        }
    }

    @Test
    public void bangumi() throws Exception {
        System.setProperty("stub.login.user", "xiaolu");
        System.setProperty("stub.login.password", "abc12345");
        System.setProperty("stub.login.uid", "90002");
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            com.dallevex.videozone.module.login.LoginHelper.loginWeixinWithToken("xiaolu", com.huyaudbunify.util.Sha1Util.SHA1("abc12345"));
            for (int i = 0; i < 50 && !com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn(); i++) AppHarness.idle(100);
            System.out.println("logged in " + com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn());
            Activity page = openBangumi(main);
            CMediaPlayerView pv = (CMediaPlayerView) find(page.getWindow().getDecorView(), R.id.bangumi_playerView);
            play2(2000);
            View decor = page.getWindow().getDecorView();
            text(decor, "全屏").performClick();
            text(decor, "登录后发弹幕").performClick();
            AppHarness.idle(200);
            View bar = pv.getMediaPlayerController().getTopInputDanmakuView();
            System.out.println("bar texts " + AppHarness.texts(bar));
            find(bar, R.id.rbDanmakuSendTop).performClick();
            ViewGroup colors = (ViewGroup) find(bar, R.id.linearListView);
            System.out.println("colors " + colors.getChildCount());
            find(colors.getChildAt(1), R.id.imgChoseColorItem).performClick();
            System.out.println("bar texts after colour " + AppHarness.texts(bar));
            ((android.widget.EditText) find(bar, R.id.etTopDanmakuLandscape)).setText("红色顶部");
            find(bar, R.id.txtDanmakuInputSend).performClick();
            play2(500);
            dump("sent", pv);
            System.out.println("store " + server.store.danmaku.get(PlayerDataCenterId()));
            page.finish();
            ctl.pause().stop().destroy();
            AppHarness.idle(300);
            Activity page2 = openBangumi(main);
            CMediaPlayerView pv2 = (CMediaPlayerView) find(page2.getWindow().getDecorView(), R.id.bangumi_playerView);
            play2(2500);
            dump("reopened", pv2);
            View bar2 = pv2.getMediaPlayerController().getTopInputDanmakuView();
            System.out.println("bar2 texts " + AppHarness.texts(bar2));
        } finally {
            server.stop();
        }
    }

    @Test
    public void video() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            com.dallevex.videozone.module.vzdetail.VideoPage.network(true);
            Activity page = com.dallevex.videozone.module.vzdetail.VideoPage.open(0);
            com.dallevex.videozone.module.vzdetail.VideoPage.surface(page);
            CMediaPlayerView pv = com.dallevex.videozone.module.vzdetail.VideoPage.player(page);
            play2(4000);
            dump("video 4s", pv);
            View decor = page.getWindow().getDecorView();
            android.widget.EditText ed = (android.widget.EditText) find(decor, R.id.danmu_ed);
            View send = find(decor, R.id.danmu_send);
            System.out.println("hint " + ed.getHint() + " send enabled " + send.isEnabled());
            ed.setText("没登录");
            System.out.println("send enabled " + send.isEnabled());
            send.performClick();
            System.out.println("started " + shadowOf(page).getNextStartedActivity());
            com.dallevex.videozone.module.vzdetail.VideoPage.login();
            AppHarness.idle(300);
            System.out.println("hint " + ed.getHint());
            ed.setText("   ");
            System.out.println("blank send enabled " + send.isEnabled());
            play2(700);
            ed.setText("视频页弹幕");
            send.performClick();
            play2(300);
            dump("sent", pv);
            System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " ed '" + ed.getText() + "'");
            play2(700);
            com.dallevex.videozone.module.vzdetail.VideoPage.enter(ed, "回车弹幕");
            play2(300);
            dump("enter", pv);
            System.out.println("store " + server.store.danmaku.get(PlayerDataCenterId()));
            text(decor, "弹幕开").performClick();
            AppHarness.idle(200);
            System.out.println("switch off: shown " + pv.getMediaPlayerController().getDanmakuView().isShown() + " prefs " + com.dallevex.keke.common.utils.prefs.DanmakuPrefs.isDanmakuEnabled());
            play2(700);
            ed.setText("关着发");
            send.performClick();
            System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            text(decor, "弹幕关").performClick();
            com.dallevex.videozone.module.vzdetail.VideoPage.logout();
        } finally {
            server.stop();
        }
    }

    static long PlayerDataCenterId() {
        return com.dallevex.keke.mediaplayer.data.PlayerDataCenter.getInstance().getCurrentPosition();
    }
}
