/*
 * Runs three flows in order on one opened video page: a share from the toolbar menu, a report from
 * the intro's share menu and a download from the intro. Each flow is checked against the server's
 * recorded stats, the intent the page started or the shadow DownloadManager's queue.
 */
package com.dallevex.videozone.module.vzdetail;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.report.ReportInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the toolbar's more opens the menu: a share goes through the share stand-in and its stat reaches the
 * server, report opens ReportActivity with the video; the intro's download enqueues the video with
 * DownloadManager and the page's receiver hears it complete.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareReportDownloadTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        VideoPage.network(true);
    }

    @Test
    public void shareReportAndDownload() throws Exception {
        VzDetailActivity page = VideoPage.open(0);
        View root = page.getWindow().getDecorView();
        AppHarness.tap(AppHarness.find(root, R.id.toolbar_more));
        // windowText searches the newest window first, so the label comes from the share popup
        // that was just opened.
        AppHarness.tap(VideoPage.windowText("微信"));
        assertTrue(server.store.stats.toString().contains("\"action\":\"share\",\"objectId\":\"20001\""));

        AppHarness.tap(AppHarness.find(root, R.id.intro_share));
        AppHarness.tap(VideoPage.windowText("举报"));
        // Robolectric records started activities instead of launching them, and this takes the
        // report intent off that queue.
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(200011, ((ReportInfo) report.getSerializableExtra("reportInfo")).getObjId());

        AppHarness.tap(AppHarness.find(root, R.id.intro_download));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must be queued, which also bounds the id search below; with no
        // request that loop would never end.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id = 0;
        // The test does not know the id that enqueue returned, so it probes ids from 0 upward
        // until the queued request turns up.
        while (shadowOf(downloads).getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals("http://127.0.0.1:18080/media/200011/720/1.mp4", shadowOf(request).getUri().toString());
        assertTrue(server.store.stats.toString().contains("\"action\":\"download\""));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the id that was found, with the request already marked
        // successful, as the system would send it when the download ends.
        page.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHarness.idle(200);
        assertEquals("下载成功，请前往【系统相册】查看", ShadowToast.getTextOfLatestToast());
    }
}
