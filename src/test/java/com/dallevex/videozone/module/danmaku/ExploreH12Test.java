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

    @Test
    public void bangumi() throws Exception {
        System.setProperty("stub.login.user", "xiaolu");
        System.setProperty("stub.login.password", "abc12345");
        System.setProperty("stub.login.uid", "90002");
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            View rv = find(main.getWindow().getDecorView(), R.id.rv_recommend_content);
            ((RecyclerView) rv).getChildAt(0).performClick();
            Intent intent = AppHarness.waitForStartedActivity(main, 3000);
            Activity page = Robolectric.buildActivity(BangumiActivity.class, intent).setup().get();
            AppHarness.idle(2000);
            CMediaPlayerView pv = (CMediaPlayerView) find(page.getWindow().getDecorView(), R.id.bangumi_playerView);
            find(pv, R.id.view_play_mobile).performClick();
            AppHarness.idle(300);
            texture(pv).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
            AppHarness.idle(500);
            play(4000);
            dump("4s", pv);
            text(pv, "全屏").performClick();
            AppHarness.idle(300);
            System.out.println("fullscreen " + pv.isFullscreen());
            View decor = page.getWindow().getDecorView();
            text(decor, "登录后发弹幕").performClick();
            Intent login = shadowOf(page).getNextStartedActivity();
            System.out.println("login intent " + login);
            Activity la = Robolectric.buildActivity(com.dallevex.videozone.module.login.LoginActivity.class, login).setup().get();
            AppHarness.idle(500);
            ((android.widget.EditText) find(la.getWindow().getDecorView(), R.id.view_account)).setText("xiaolu");
            ((android.widget.EditText) find(la.getWindow().getDecorView(), R.id.view_password)).setText("abc12345");
            find(la.getWindow().getDecorView(), R.id.btn_login).performClick();
            for (int i = 0; i < 50 && !com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn(); i++) AppHarness.idle(100);
            System.out.println("logged in " + com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn() + " uid " + com.dallevex.videozone.module.login.LoginHelper2.getUserId() + " finishing " + la.isFinishing());
            AppHarness.idle(300);
            View input = text(decor, "发个弹幕吧"); if (input == null) input = text(decor, "登录后发弹幕");
            System.out.println("input " + input);
            input.performClick();
            AppHarness.idle(300);
            System.out.println("state after input " + pv.getCurrentState());
            View bar = pv.getMediaPlayerController().getTopInputDanmakuView();
            System.out.println("bar vis " + bar.getVisibility());
            find(bar, R.id.rbDanmakuSendBottom).performClick();
            ((android.widget.EditText) find(bar, R.id.etTopDanmakuLandscape)).setText("我的弹幕");
            find(bar, R.id.txtDanmakuInputSend).performClick();
            AppHarness.idle(800);
            System.out.println("bar vis " + bar.getVisibility() + " state " + pv.getCurrentState());
            play(1000);
            dump("sent", pv);
            System.out.println("store " + server.store.danmaku.get(PlayerDataCenterId()));
            text(decor, "弹幕设置").performClick();
            AppHarness.idle(300);
            android.widget.PopupWindow pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("popup " + pw + " texts " + AppHarness.texts(pw.getContentView()));
            RecyclerView list = (RecyclerView) find(pw.getContentView(), R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 1000);
            System.out.println("rows " + list.getChildCount() + " texts " + AppHarness.texts(list));
            find(list, R.id.checkboxScroll).performClick();
            AppHarness.idle(200);
            dump("scroll hidden", pv);
            find(list, R.id.checkboxScroll).performClick();
            AppHarness.idle(200);
            dump("scroll shown", pv);
            View row = text(list, "前方高能");
            System.out.println("row " + row);
            if (row != null) { ((View) row.getParent()).performClick(); }
            AppHarness.idle(300);
            android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("menu " + menu + " texts " + AppHarness.texts(menu.getContentView()));
            find(menu.getContentView(), R.id.pop_report).performClick();
            play(500);
            android.widget.PopupWindow rep = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("report " + rep + " texts " + AppHarness.texts(rep.getContentView()));
            find(rep.getContentView(), R.id.cb_player_report_1).performClick();
            find(rep.getContentView(), R.id.btn_submit_player).performClick();
            play(800);
            dump("after report", pv);
            pv.startAt(11000);
            play(1500);
            dump("seek 11s", pv);
            pv.setPlaySpeed(1.5f);
            play(2000);
            dump("speed 1.5 +2s", pv);
            pv.startAt(24500);
            for (int k = 0; k < 8; k++) { play(250); dump("after seek " + k, pv);
              master.flame.danmaku.ui.widget.DanmakuView dv = pv.getMediaPlayerController().getDanmakuView();
              System.out.println("  shown " + dv.isShown() + " prepared " + dv.isPrepared() + " all " + dv.getCurrentVisibleDanmakus().size()); }
            pv.setPlaySpeed(1.0f);
            play(1000);
            dump("speed 1 +1s", pv);
            text(decor, "弹幕设置").performClick();
            AppHarness.idle(300);
            pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View head = pw.getContentView();
            ((android.widget.CompoundButton) find(head, R.id.comm_switch)).setChecked(true);
            find(head, R.id.txtBlockKeyword).performClick();
            AppHarness.idle(300);
            android.widget.PopupWindow bp = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("block popup texts " + AppHarness.texts(bp.getContentView()));
            ((android.widget.EditText) find(bp.getContentView(), R.id.etDanmakuBlockLandInput)).setText("哈哈哈哈");
            find(bp.getContentView(), R.id.llDanmakuBlockLandAdd).performClick();
            AppHarness.idle(200);
            dump("blocked kw", pv);
            System.out.println("reports " + server.store.reports + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    static long PlayerDataCenterId() {
        return com.dallevex.keke.mediaplayer.data.PlayerDataCenter.getInstance().getCurrentPosition();
    }
}
