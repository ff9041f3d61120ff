/*
 * Each test starts its own StubServer through AppHarness, sets the network type with
 * VideoPage.network, opens the page with VideoPage.open(0) and drives the player through
 * controller views and the settings window. VideoPage.play and AppHarness.idle advance time
 * between steps, so the asserts depend on the order of the steps.
 */
package com.dallevex.keke.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.vzdetail.VideoPage;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * the video page's player answers its controls: taps, double taps, swipes, fullscreen (button, lock,
 * back), the settings panel (speed, report), the clarity picker and replay after completion; then the
 * mobile-data hint, an error with retry and rotation while paused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    /**
     * Reassigned whenever a test restarts the server, so tearDown stops the last one started.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Sends x,y pairs as one gesture, all with one timestamp: the first pair is DOWN, the last is
     * UP and any pairs between are MOVE. xy needs an even count, and a single pair sends only DOWN
     * because the i == 0 check comes first.
     */
    private static void touch(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void controlsOnWifi() throws Exception {
        server = AppHarness.startServer();
        VideoPage.network(true);
        VzDetailActivity page = VideoPage.open(0);
        VideoPage.surface(page);
        CMediaPlayerView player = VideoPage.player(page);
        CMediaPlayerController controller = player.getMediaPlayerController();
        View screen = controller.findViewById(R.id.view_event_touch);

        // Down and up at the same point make a single tap; after 400 ms the portrait bar must be
        // visible.
        touch(screen, 100, 100, 100, 100);
        VideoPage.play(400);
        assertEquals(View.VISIBLE, controller.getBottomPortraitWidget().getVisibility());
        VideoPage.play(200);
        touch(screen, 100, 100, 100, 100);
        VideoPage.play(50);
        // Two taps 50 ms apart form a double tap, after which the state code must read 4.
        touch(screen, 100, 100, 100, 100);
        VideoPage.play(400);
        assertEquals(4, player.getCurrentState());
        // Drags 150 px to the right and lifts at the end point; the position must then be past
        // 84000.
        touch(screen, 50, 100, 200, 100, 200, 100);
        assertTrue(player.getCurrentPosition() > 84000);
        // Drags 130 px upward at x = 300; the music stream volume must then read 15.
        touch(screen, 300, 150, 300, 20, 300, 20);
        assertEquals(15, ((AudioManager) page.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        controller.showControls();
        AppHarness.tap(AppHarness.text(controller.getBottomPortraitWidget(), "全屏"));
        assertTrue(player.isFullscreen());
        AppHarness.tap(controller.findViewById(R.id.img_widget_lock));
        assertTrue(controller.isLocked());
        AppHarness.tap(controller.findViewById(R.id.img_widget_lock));
        AppHarness.tap(controller.findViewById(R.id.imgPlayerTopMore));
        ((RadioButton) VideoPage.windowView(R.id.txtSpeedFive)).setChecked(true);
        assertEquals(1.5f, player.getSpeed(), 0.01f);
        // The report goes to the stub server, whose store must hold the action text of the first
        // checkbox, and the tip view must show 举报成功.
        AppHarness.tap(VideoPage.windowView(R.id.txtPlayerReport));
        ((CheckBox) VideoPage.windowView(R.id.cb_player_report_1)).setChecked(true);
        AppHarness.tap(VideoPage.windowView(R.id.btn_submit_player));
        assertTrue(server.store.reports.toString().contains("\"action\":\"#色情低俗#\""));
        assertEquals(Arrays.asList("举报成功"), AppHarness.texts(controller.findViewById(R.id.view_tip_ex)));

        controller.showControls();
        // Picks sd from the list that the hd label opens, then calls VideoPage.surface again. The
        // position must stay past 84000, so switching keeps the play point.
        AppHarness.tap(AppHarness.text(controller.getBottomLandscapeWidget(), "hd"));
        AppHarness.tap(VideoPage.windowText("标清 sd"));
        VideoPage.surface(page);
        assertEquals(Arrays.asList("已切换至 sd"), AppHarness.texts(controller.findViewById(R.id.view_tip_ex)));
        assertTrue(player.getCurrentPosition() > 84000);
        // Back pressed in fullscreen only leaves fullscreen; the activity must not start
        // finishing.
        page.onBackPressed();
        assertFalse(player.isFullscreen());
        assertFalse(page.isFinishing());

        // Starting 1000 before the end and playing 2000 reaches completion, state code 7; the
        // replay button must then give state 3 with the position back under 2000.
        player.startAt(player.getDuration() - 1000);
        VideoPage.play(2000);
        assertEquals(7, player.getCurrentState());
        AppHarness.tap(controller.findViewById(R.id.llayout_replay_video));
        assertEquals(3, player.getCurrentState());
        assertTrue(player.getCurrentPosition() < 2000);
    }

    @Test
    public void mobileHintErrorRetryAndRotation() throws Exception {
        server = AppHarness.startServer();
        // With network(false), the page waits behind the mobile-data hint, whose texts include
        // 继续播放.
        VideoPage.network(false);
        VzDetailActivity page = VideoPage.open(0);
        CMediaPlayerView player = VideoPage.player(page);
        CMediaPlayerController controller = player.getMediaPlayerController();
        assertTrue(AppHarness.texts(controller).contains("继续播放"));

        // Stopping the server before the hint is tapped makes the load fail, which must give state
        // -1 and show the error view; a new server is started before the retry.
        server.stop();
        AppHarness.tap(controller.findViewById(R.id.view_play_mobile));
        VideoPage.surface(page);
        AppHarness.idle(1000);
        assertEquals(-1, player.getCurrentState());
        assertEquals(View.VISIBLE, controller.findViewById(R.id.view_error_play).getVisibility());
        server = AppHarness.startServer();
        AppHarness.tap(controller.findViewById(R.id.img_retry));
        VideoPage.surface(page);
        assertEquals(3, player.getCurrentState());

        // Reads the fragment's private orientationListener by reflection. getDeclaredField throws
        // if the field is renamed, and get(0) takes the first fragment that the manager holds.
        Object fragment = page.getSupportFragmentManager().getFragments().get(0);
        Field field = fragment.getClass().getDeclaredField("orientationListener");
        field.setAccessible(true);
        OrientationEventListener rotation = (OrientationEventListener) field.get(fragment);
        // While paused, turning to 270 must not enter fullscreen; once resumed, the same angle
        // does, and 350 leaves fullscreen again.
        player.pause();
        rotation.onOrientationChanged(270);
        assertFalse(player.isFullscreen());
        player.resume();
        rotation.onOrientationChanged(270);
        assertTrue(player.isFullscreen());
        rotation.onOrientationChanged(350);
        assertFalse(player.isFullscreen());
    }

    @Test
    public void stallTipSwitchesClarity() throws Exception {
        server = AppHarness.startServer();
        VideoPage.network(true);
        VzDetailActivity page = VideoPage.open(0);
        CMediaPlayerController controller = VideoPage.player(page).getMediaPlayerController();
        // With the server down, the first load and two retries each get a surface and 500 ms;
        // after these three attempts the texts must include the sd tip.
        server.stop();
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                AppHarness.tap(controller.findViewById(R.id.img_retry));
            }
            VideoPage.surface(page);
            AppHarness.idle(500);
        }
        assertTrue(AppHarness.texts(controller).contains("播放卡顿, 试试sd"));
        server = AppHarness.startServer();
        // The tap goes to the parent of the 立即切换 text after the server is back, and must end in
        // state 3 with the switch tip.
        AppHarness.tap((View) AppHarness.text(controller, "立即切换").getParent());
        AppHarness.idle(800);
        assertEquals(3, VideoPage.player(page).getCurrentState());
        assertTrue(AppHarness.texts(controller).contains("已切换至 sd"));
    }
}
