/*
 * Checks that an upgrade offered in the server's global config makes the main screen show the
 * upgrade dialog. It walks a forced upgrade through `DownloadManager` to the install intent. The
 * download's end is simulated: the shadow request's status is set and the completion broadcast is
 * sent by hand. `noUpgrade` removes the sticky event and dismisses the static dialog, so neither
 * carries into other tests.
 */
package com.dallevex.videozone.module.upgrade;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.zbean.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * a global config offering an upgrade shows the dialog on the main screen; Update downloads the APK through
 * DownloadManager and its completion installs it. A forced upgrade has no close button; Update starts the download
 * and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends WithServer {

    @After
    public void noUpgrade() {
        EventBus.getDefault().removeStickyEvent(HomeEvent.ShowUpgradeDialog.class);
        UpgradeDialogHelper.dialog.dismiss();
    }

    @Test
    public void forcedUpgradeDownloadsAndInstalls() throws Exception {
        // The note text given here is asserted inside the dialog below.
        server.store.offerUpgrade(1, "修复若干问题");
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        // Registers the downloads provider package with the shadow package manager before launch,
        // so it is present when Update is pressed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);

        MainActivity main = AppHarness.launch();
        // Advances the main looper 1.1 s so the dialog shown after launch is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHarness.texts(dialog.getWindow().getDecorView()).contains("修复若干问题"));
        // A forced upgrade hides the close button, so the dialog can only be left through Update.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_close).getVisibility());

        dialog.findViewById(R.id.update_btn).performClick();
        assertFalse(dialog.isShowing());
        // The download id is stored under `downloadId`; it is the key used to find the shadow
        // request and is sent in the completion broadcast.
        long id = PreferenceHelper.getInstance(main).getLong("downloadId", -1L);
        DownloadManager.Request request = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(server.store.base + "download/videozone_update.apk", shadowOf(request).getUri().toString());

        // the system's download service reports the file done
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the same id, so the app's receiver can match it to its own
        // download.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHarness.idle(200);
        // The install screen is started from the application, as a view of the APK's package
        // archive type.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
