/*
 * Drives the app under Robolectric against the server held by WithServer to check danmaku end to
 * end. Each test opens a player page, then advances the main looper and real time together through
 * play, and reads what is on screen through shown, which scans the danmaku helper's visible list,
 * or reads what reached the server through its store. The view lookups find, text and texture
 * share one depth-first walk in child, so each returns the first match in child order, or null.
 * setUp and tearDown bracket every test: login properties are set before it, and login state and
 * the static send type are reset after it.
 */
package com.dallevex.videozone.module.danmaku;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.danmaku.DanmakuConfig;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.vzdetail.VideoPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * danmaku on the bangumi page, from Home's recommend row: the server's segment shown in time,
 * a danmaku sent from the fullscreen bar after logging in, the settings popup, a report; then the
 * rules they rest on, and the video page's own input row.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuServiceTest extends WithServer {

    /**
     * Set by openBangumi or, in the video page test, by VideoPage; shown reads player, so it must
     * be assigned before any shown call.
     */
    private Activity page;
    private CMediaPlayerView player;

    @Before
    public void setUp() throws Exception {
        // The user and password set here are the same ones typed into the login form in the first
        // test.
        System.setProperty("stub.login.user", "amu");
        System.setProperty("stub.login.password", "abc12345");
        System.setProperty("stub.login.uid", "90002");
    }

    /** Home's recommend row -> the first bangumi, whose player plays its first video (page 200041). */
    private void openBangumi() throws Exception {
        MainActivity main = AppHarness.launch();
        AppHarness.waitForText(main, "热门推荐", 5000);
        ((RecyclerView) find(main.getWindow().getDecorView(), R.id.rv_recommend_content)).getChildAt(0).performClick();
        page = Robolectric.buildActivity(BangumiActivity.class, AppHarness.waitForStartedActivity(main, 3000)).setup().get();
        AppHarness.idle(1500);
        player = (CMediaPlayerView) find(page.getWindow().getDecorView(), R.id.bangumi_playerView);
        find(player, R.id.view_play_mobile).performClick();
        // No real surface appears in the test, so the player's TextureView listener is called by
        // hand with a 640x360 surface.
        texture(player).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
    }

    @After
    public void tearDown() throws Exception {
        LoginHelper.logoutAll();
        // DanmakuConfig's type is static and the first test picks the bottom type; resetting it
        // keeps that choice from reaching later tests.
        DanmakuConfig.setType(BaseDanmaku.TYPE_SCROLL_RL);
    }

    @Test
    public void shownInTimeSentReportedFromBangumiPage() throws Exception {
        openBangumi();
        // After 4 s the server's item at 3000 ms is on screen, while the item the blocking test
        // finds near 12 s is not yet.
        play(4000);
        BaseDanmaku first = shown("前方高能");
        assertEquals(BaseDanmaku.TYPE_SCROLL_RL, first.getType());
        assertEquals(0xffffffff, first.textColor);
        assertEquals(null, shown("好看！"));

        View decor = page.getWindow().getDecorView();
        text(decor, "全屏").performClick();
        // While logged out this prompt starts LoginActivity, which is again built by hand from the
        // recorded intent.
        text(decor, "登录后发弹幕").performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) find(login.getWindow().getDecorView(), R.id.view_account)).setText("amu");
        ((EditText) find(login.getWindow().getDecorView(), R.id.view_password)).setText("abc12345");
        find(login.getWindow().getDecorView(), R.id.btn_login).performClick();
        // Polls up to 50 times, 100 ms apart (5 s at most), and stops as soon as login completes.
        for (int i = 0; i < 50 && !LoginHelper2.isLoggedIn(); i++) {
            AppHarness.idle(100);
        }

        // Once logged in, the same prompt opens the top input bar instead of the login screen.
        text(decor, "登录后发弹幕").performClick();
        View bar = player.getMediaPlayerController().getTopInputDanmakuView();
        // An empty send only shows a toast and adds nothing.
        find(bar, R.id.txtDanmakuInputSend).performClick();
        assertEquals("弹幕为空", ShadowToast.getTextOfLatestToast());
        find(bar, R.id.rbDanmakuSendBottom).performClick();
        ((EditText) find(bar, R.id.etTopDanmakuLandscape)).setText("我的弹幕");
        find(bar, R.id.txtDanmakuInputSend).performClick();
        play(600);
        BaseDanmaku mine = shown("我的弹幕");
        assertEquals(BaseDanmaku.TYPE_FIX_BOTTOM, mine.getType());
        // The user's own item carries a non-zero border colour.
        assertTrue(mine.borderColor != 0);
        List<String> sent = new ArrayList<String>();
        for (com.google.gson.JsonObject d : server.store.danmaku.get(200041L)) {
            // Joins content, showType and userId with no separator, so one contains check covers
            // all three fields of the stored item.
            sent.add(d.get("content").getAsString() + d.get("showType") + d.get("userId"));
        }
        assertTrue(sent.toString(), sent.contains("我的弹幕210002"));

        text(decor, "弹幕设置").performClick();
        View popup = latestPopup();
        // Unchecking scroll hides scroll-typed items at once, including the server item shown
        // above; the second tap restores them.
        find(popup, R.id.checkboxScroll).performClick();
        assertEquals(null, shown("前方高能"));
        find(popup, R.id.checkboxScroll).performClick();
        assertTrue(AppHarness.texts(popup).contains("我的弹幕"));
        ((View) text(popup, "前方高能").getParent()).performClick();
        find(latestPopup(), R.id.pop_report).performClick();
        play(300);
        View report = latestPopup();
        find(report, R.id.cb_player_report_1).performClick();
        find(report, R.id.btn_submit_player).performClick();
        AppHarness.idle(800);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The stored report names the reported item's id and a user id.
        assertEquals("40041", server.store.reports.get(0).get("damId").getAsString());
        assertEquals("10001", server.store.reports.get(0).get("userId").getAsString());
    }

    /** The keyword and user rows of the settings popup block what matches, by the sender's id. */
    @Test
    public void blockedKeywordAndUserStopShowing() throws Exception {
        openBangumi();
        // Seeks to where the item checked next appears within 1.5 s.
        player.startAt(24000);
        play(1500);
        assertTrue(shown("哈哈哈哈") != null);
        text(page.getWindow().getDecorView(), "全屏").performClick();
        text(page.getWindow().getDecorView(), "弹幕设置").performClick();
        View popup = latestPopup();
        find(popup, R.id.comm_switch).performClick();
        find(popup, R.id.txtBlockUser).performClick();
        View block = latestPopup();
        text(block, "用户").performClick();
        ((EditText) find(block, R.id.etDanmakuBlockLandInput)).setText("10003");
        find(block, R.id.llDanmakuBlockLandAdd).performClick();
        assertEquals(null, shown("哈哈哈哈"));

        // Seeks back so the other item appears, then blocks it by a keyword equal to its whole
        // text.
        player.startAt(11500);
        play(1200);
        assertTrue(shown("好看！") != null);
        text(block, "关键词").performClick();
        ((EditText) find(block, R.id.etDanmakuBlockLandInput)).setText("好看！");
        find(block, R.id.llDanmakuBlockLandAdd).performClick();
        assertEquals(null, shown("好看！"));
    }

    /** A segment whose request fails counts as loaded and empty: it is not asked on every tick. */
    @Test
    public void failedSegmentIsNotAskedAgain() throws Exception {
        openBangumi();
        play(1000);
        DanmakuService service = DanmakuService.getInstance();
        // After 1 s of play, the segment keyed 360000 has not been fetched yet.
        assertFalse(service.timeMap.containsKey(360000L));
        // With the server stopped, the request for the segment around 335000 ms fails.
        server.stop();
        player.startAt(335000);
        play(1500);
        // The failed segment is now keyed in timeMap and loading has ended, so later ticks treat
        // it as loaded.
        assertTrue(service.timeMap.containsKey(360000L));
        assertFalse(service.isLoadingHistory);
        // A running server is put back in the shared field for the rest of the run.
        server = AppHarness.startServer();
    }

    /** Ticks that find the player still at the last handled item's time do not hand it on again. */
    @Test
    public void itemAtThePlayerPositionIsShownOnce() throws Exception {
        openBangumi();
        play(500);
        // a seek may land a few ms after its target: the player is to stand at the item's 3000 ms
        for (int i = 0; i < 5 && player.getCurrentPosition() != 3000; i++) {
            player.startAt(3000);
        }
        assertEquals(3000, player.getCurrentPosition());
        // The wait and the extra play let several timer ticks run while 3000 ms is still current.
        AppHarness.idle(1000);
        play(500);
        // Counts the visible copies of the item; one copy means the repeated ticks did not hand it
        // on again.
        int copies = 0;
        for (BaseDanmaku d : player.getDanmakuHelper().getVisibleDanmakus()) {
            copies += "前方高能".equals(String.valueOf(d.text)) ? 1 : 0;
        }
        assertEquals(1, copies);
    }

    /** The video page wires its player's danmaku too, and sends from its own input row. */
    @Test
    public void videoPageShowsAndSendsFromItsInputRow() throws Exception {
        VideoPage.network(true);
        page = VideoPage.open(0);
        VideoPage.surface(page);
        player = VideoPage.player(page);
        // the input bar names the stored colour, whichever player came first
        assertEquals("普通白", ((TextView) find(page.getWindow().getDecorView(), R.id.txtColorName)).getText().toString());
        play(4000);
        assertTrue(shown("前方高能") != null);
        // The test logs in only after playing, then types into the page's own input row.
        AppHarness.login();
        ((EditText) find(page.getWindow().getDecorView(), R.id.danmu_ed)).setText("视频页弹幕");
        play(600);
        find(page.getWindow().getDecorView(), R.id.danmu_send).performClick();
        play(400);
        assertTrue(shown("视频页弹幕").borderColor != 0);
        AppHarness.idle(300);
        // The test expects this send at index 6 of page 200011's stored list, and checks its user
        // id.
        assertEquals("10001", server.store.danmaku.get(200011L).get(6).get("userId").getAsString());
    }

    /**
     * Linear scan returning the first visible item whose text equals the argument, or null;
     * String.valueOf turns null text into the string "null" instead of throwing.
     */
    private BaseDanmaku shown(String text) {
        for (BaseDanmaku d : player.getDanmakuHelper().getVisibleDanmakus()) {
            if (text.equals(String.valueOf(d.text))) {
                return d;
            }
        }
        return null;
    }

    /** Plays on the player's clock, at the pace of the real time the danmaku timer runs on. */
    private static void play(long ms) throws Exception {
        // Works in 100 ms steps and rounds up: 4000 gives 40 steps, and 150 gives 2 steps, i.e.
        // 200 ms.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppHarness.idle(100);
        }
    }

    /**
     * Waits 200 ms for the popup to open, then measures and lays out its content at a fixed
     * 600x1000, so list-backed content such as the sent-item list creates its rows before it is
     * searched or tapped. Every call returns the newest popup.
     */
    private static View latestPopup() throws Exception {
        AppHarness.idle(200);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 600, 1000);
        return content;
    }

    private static View find(View v, int id) {
        // Checks the view itself before its children, so a root with the id is returned at once.
        return v.getId() == id ? v : child(v, id, null);
    }

    private static View text(View v, String text) {
        // Passes id 0 to child, where it is ignored because a non-null text selects the text
        // search.
        return v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())) ? v : child(v, 0, text);
    }

    private static TextureView texture(View v) {
        // -1 is the marker child reads as "look for a TextureView", so find can never look up the
        // id -1 below its root.
        return v instanceof TextureView ? (TextureView) v : (TextureView) child(v, -1, null);
    }

    /**
     * Leaves that are not ViewGroups give null; the search order is text first, then the -1
     * texture marker, then id.
     */
    private static View child(View v, int id, String text) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                View f = text != null ? text(c, text) : id == -1 ? texture(c) : find(c, id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
