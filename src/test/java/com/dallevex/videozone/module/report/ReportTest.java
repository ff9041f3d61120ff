/*
 * Reports a video from its detail page: the toolbar menu's report entry starts ReportActivity,
 * which is built here from the started intent. The test checks the reason list, that submit stays
 * disabled until a reason is picked, the text counter, and what the server stores. The network is
 * set up in setUp, and VideoPage.leave closes the video page at the end.
 */
package com.dallevex.videozone.module.report;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.vzdetail.VideoPage;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * a video page's menu opens the report page for that video: its reasons, the text counter, and a
 * submit that reaches the server and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        VideoPage.network(true);
    }

    @Test
    public void videoReportedWithReasonsAndText() throws Exception {
        VzDetailActivity video = VideoPage.open(0);
        AppHarness.login();
        AppHarness.find(video.getWindow().getDecorView(), R.id.toolbar_more).performClick();
        AppHarness.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        // Robolectric does not launch the started activity itself, so the report page is built
        // from the intent the video page started.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        View page = report.getWindow().getDecorView();
        RecyclerView reasons = (RecyclerView) AppHarness.find(page, R.id.report_rv);
        View submit = AppHarness.find(page, R.id.report_btn);

        assertTrue(AppHarness.texts(page).containsAll(Arrays.asList("举报视频", "违规反动", "色情暴力", "抄袭侵权")));
        assertFalse(submit.isEnabled());
        // Two reasons are clicked a second apart; the submit button is enabled only after a reason
        // is picked.
        reasons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reasons.getChildAt(3).performClick();
        assertTrue(submit.isEnabled());
        ((EditText) AppHarness.find(page, R.id.report_ed)).setText("太过分了");
        // The four typed characters give the counter 4/200.
        assertTrue(AppHarness.texts(page).contains("4/200"));
        submit.performClick();
        AppHarness.idle(1000);

        JsonObject sent = server.store.reports.get(0);
        // The stored text is a reason label followed directly by the typed text, with no
        // separator.
        assertEquals("色情暴力低俗信息太过分了", sent.get("text").getAsString());
        assertEquals("200011", sent.get("objId").getAsString());
        assertEquals("1", sent.get("type").getAsString());
        assertEquals(10001L, sent.get("reporter").getAsLong());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        // Runs only if every assertion above passed.
        VideoPage.leave();
    }
}
