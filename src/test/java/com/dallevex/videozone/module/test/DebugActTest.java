/*
 * Tests the debug screen reached from Settings and the `TestVideoAct` player bench, both with test
 * mode on. `setUp` switches test mode on and resets `ActivityUtils`'s start guard by reflection.
 * `tearDown` switches test mode off and stores a danmaku count of 0, so later tests find neither
 * change. The bench test writes small MP4 headers under external storage, so the player learns
 * durations from them. It then plays a concat list, a server URL and a picked file, and checks the
 * durations, a danmaku text, landscape and the block popup.
 */
package com.dallevex.videozone.module.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.setting.SettingFragment;
import com.dallevex.videozone.module.setting.SettingTest;
import com.dallevex.videozone.module.vzdetail.VideoPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * in test mode Settings offers the test-mode box and the debug screen, whose buttons open the app's
 * screens and store the danmaku count; its player bench plays local files, a concat list and a URL.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        // Must be set before the app launches, so Settings shows the test-mode box and the debug
        // entry.
        AppStorage.setTestMode(true);
        // the double-open guard's last time outlives a test, on a clock that starts again
        Field guard = ActivityUtils.class.getDeclaredField("lastStartTime");
        guard.setAccessible(true);
        // Far below any time the clock can show, so the first start in each test is not refused as
        // a repeat.
        guard.setLong(null, -1000000L);
    }

    @After
    public void tearDown() throws Exception {
        AppStorage.setTestMode(false);
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putInt("danmakuCount", 0);
    }

    @Test
    public void debugScreenFromSettings() throws Exception {
        SettingFragment setting = SettingTest.open(AppHarness.launch());
        CheckBox testMode = (CheckBox) AppHarness.find(setting.getView(), R.id.test_mode);
        assertTrue(testMode.isShown() && testMode.isChecked());
        AppHarness.find(setting.getView(), R.id.txtDebug).performClick();
        // The debug screen is built from the intent that the Settings click started.
        DebugAct debug = Robolectric.buildActivity(DebugAct.class, shadowOf(setting.getActivity()).getNextStartedActivity()).setup().get();
        View root = debug.getWindow().getDecorView();

        // `buttons` and `screens` are parallel. Each click's started screen is taken off the
        // queue, so every check sees only its own start.
        int[] buttons = {R.id.txtDetail, R.id.txtVideo, R.id.txtLogin, R.id.txtBrowser, R.id.txtSendDanmaku, R.id.txtSearch};
        String[] screens = {"BangumiActivity", "TestVideoAct", "LoginActivity", "BrowserActivity", "UserDetailActivity", "SearchActivity"};
        for (int i = 0; i < buttons.length; i++) {
            AppHarness.find(root, buttons[i]).performClick();
            AppHarness.idle(300);
            assertTrue(shadowOf(debug).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
        }
        EditText count = (EditText) AppHarness.find(root, R.id.etDanmaCount);
        // Non-numeric input gives the invalid toast. The numeric value 300 is then stored under
        // `danmakuCount`.
        count.setText("abc");
        AppHarness.find(root, R.id.txtDanmaSetting).performClick();
        assertEquals("弹幕数量 不合法", ShadowToast.getTextOfLatestToast());
        count.setText("300");
        AppHarness.find(root, R.id.txtDanmaSetting).performClick();
        assertEquals(300, PreferenceHelper.getInstance(debug).getInt("danmakuCount", 0));

        // Unchecking the box switches test mode off in `AppStorage` right away.
        testMode.setChecked(false);
        assertFalse(AppStorage.isTestMode());
    }

    @Test
    public void playerBenchPlaysConcatListUrlAndPickedFile() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // Creates the storage directory in case it does not exist yet.
        storage.mkdirs();
        // The two files last 16000 ms and 12000 ms, so the concat list that names both gives 16000
        // + 12000 = 28000 ms.
        mp4(new File(storage, "a.flv"), 16000);
        mp4(new File(storage, "b.flv"), 12000);
        FileWriter list = new FileWriter(new File(storage, "localplay.ffconcat"));
        // The concat list names the two files by absolute path, one `file` line each.
        list.write("ffconcat version 1.0\nfile " + storage + "/a.flv\nfile " + storage + "/b.flv\n");
        list.close();
        ActivityController<TestVideoAct> bench = Robolectric.buildActivity(TestVideoAct.class).setup();
        TestVideoAct act = bench.get();
        View root = act.getWindow().getDecorView();
        CMediaPlayerView player = (CMediaPlayerView) AppHarness.find(root, R.id.playerView);

        AppHarness.find(root, R.id.txtPlayConcat).performClick();
        VideoPage.surface(act);
        assertEquals(3, player.getCurrentState());
        assertEquals(28000, player.getDuration());
        ((EditText) AppHarness.find(root, R.id.etPlayerUrl)).setText("http://127.0.0.1:18080/media/200011/720/1.mp4");
        AppHarness.find(root, R.id.txtPlayUrl).performClick();
        VideoPage.surface(act);
        assertEquals(90000, player.getDuration());
        AppHarness.find(root, R.id.txtMedia).performClick();
        VideoPage.play(500);
        assertEquals("大哥大", player.getMediaPlayerController().getDanmakuView().getCurrentVisibleDanmakus()
                .getCollection().iterator().next().text.toString());

        AppHarness.find(root, R.id.img_ToggleScreen).performClick();
        // Switching the qualifier to landscape and applying the configuration change moves the
        // player into the landscape container.
        RuntimeEnvironment.setQualifiers("+land");
        bench.configurationChange();
        assertEquals(R.id.flLandscape, ((View) player.getParent()).getId());
        AppHarness.find(root, R.id.txtDanmakuBlockOut).performClick();
        PopupWindow block = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppHarness.texts(block.getContentView()).contains("弹幕屏蔽管理"));
        // Dismissed so the popup does not stay over the later steps.
        block.dismiss();

        AppHarness.find(root, R.id.txtSelectLocalVideo).performClick();
        // The pick is started for a result, which is answered with the `Uri` of the 12000 ms file.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(storage, "b.flv"))));
        VideoPage.surface(act);
        assertEquals(12000, player.getDuration());
        // Takes the bench through pause, stop and destroy.
        bench.pause().stop().destroy();
    }

    /** The header of an MP4 file (moov/mvhd) of the given length. */
    private static void mp4(File file, int millis) throws Exception {
        // Writes a `moov` box of 36 bytes (8-byte header + 28) that holds only an `mvhd` box of 28
        // bytes. That is an 8-byte header, 12 bytes of version, flags and creation and
        // modification times, then the timescale and the duration. A timescale of 1000 units per
        // second makes `millis` the duration in milliseconds.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeInt(36);
        out.writeBytes("moov");
        out.writeInt(28);
        out.writeBytes("mvhd");
        out.write(new byte[12]);
        out.writeInt(1000);
        out.writeInt(millis);
        out.close();
    }
}
