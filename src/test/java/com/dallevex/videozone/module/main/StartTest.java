/*
 * Covers app start: the main screen with its Home feed, and what happens when the splash screen's
 * permission request is refused. The first test reads texts from the decor view, re-taps the Home
 * tab to refresh and presses back twice. The second builds SplashActivity and, from the intent it
 * started, PermissionActivity by hand, answers the request with denials and follows the dialog to
 * the app's details settings screen.
 */
package com.dallevex.videozone.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.splash.SplashActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the launcher opens the main screen, whose Home tab shows the server's feed under the three bottom tabs;
 * re-tapping Home refreshes it, back twice leaves. Refused permissions keep the user at a dialog that opens settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    @Test
    public void launcherOpensMainScreenWithHomeFeed() throws Exception {
        MainActivity main = AppHarness.launch();

        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        assertTrue(AppHarness.texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("首页", "番剧", "我的")));

        // The refresh notice is absent after the first load, so its later presence shows that the
        // re-tap caused it.
        assertFalse(AppHarness.texts(main.getWindow().getDecorView()).toString().contains("为你更新了"));
        // Searching only the bottom tab bar picks the tab label rather than some other "首页" text
        // on screen.
        AppHarness.tap(AppHarness.text(main.findViewById(R.id.bottom_tab), "首页"), 2000);
        assertTrue(AppHarness.texts(main.getWindow().getDecorView()).toString().contains("为你更新了"));

        // The clock moves on before the back presses; the two presses then follow with no time
        // between them, so the second lands while the exit prompt is still valid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedPermissionsShowDialogThatOpensSettings() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric does not launch started activities itself, so the intent the splash started
        // is used to build PermissionActivity.
        Activity ask = Robolectric.buildActivity(PermissionActivity.class, AppHarness.waitForStartedActivity(splash, 3000)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Both the main looper and the harness are idled so the dialog shown after the denial is
        // up before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppHarness.idle(500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.permission_btn).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen targets this app through a "package:" URI made from the splash's
        // package name.
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
    }
}
