/*
 * Runs Mine's feedback screen against the server from WithServer. The first test writes a large
 * random log file, fills in and submits the form, then checks what the server stored: the joined
 * feedback text and the uploaded zip, which must hold the old file and a line logged just before
 * submitting. The second test swaps in a server whose feedback endpoint answers 500 once and
 * checks the failure toast. openFeedback is the shared path from the home screen to the
 * FeedbackFragment's view, and tearDown deletes the written log file.
 */
package com.dallevex.videozone.module.feedback;

import android.view.View;
import android.widget.EditText;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.main.MainTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.zip.ZipInputStream;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Mine's feedback item: the counter and the submit button follow the text; the feedback goes to the
 * server, then the zipped log folder is uploaded in 1 MiB chunks.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends WithServer {

    /**
     * Written into the app's log directory and deleted after each test, so it cannot reach a later
     * upload.
     */
    private File oldLog;

    @After
    public void tearDown() throws Exception {
        if (oldLog != null) {
            oldLog.delete();
        }
    }

    private static View openFeedback(MainActivity main) throws Exception {
        AppHarness.waitForText(main, "热门推荐", 5000);
        ((View) AppHarness.text(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        AppHarness.idle(300);
        AppHarness.find(main.getWindow().getDecorView(), R.id.comItemViewFeedback).performClick();
        AppHarness.idle(500);
        // The top fragment must be the FeedbackFragment here, or this cast throws
        // ClassCastException.
        return ((FeedbackFragment) main.getTopFragment()).getView();
    }

    @Test
    public void feedbackSentThenLogUploadedInChunks() throws Exception {
        MainActivity main = AppHarness.launch();
        oldLog = new File(AppStorage.getLogDir(), "log_old.txt");
        byte[] noise = new byte[1300 * 1024];
        new Random(1).nextBytes(noise);
        FileOutputStream out = new FileOutputStream(oldLog);
        out.write(noise);
        out.close();
        View page = openFeedback(main);
        View submit = AppHarness.find(page, R.id.feedback_btn);
        EditText text = (EditText) AppHarness.find(page, R.id.feedback_edit);

        // Submit is enabled only while the text is non-empty; the counter shows 4 characters of
        // the 400 allowed.
        assertFalse(submit.isEnabled());
        text.setText("播放卡顿");
        assertTrue(submit.isEnabled());
        assertTrue(AppHarness.texts(page).contains("4/400"));
        text.setText("");
        assertFalse(submit.isEnabled());
        text.setText("播放卡顿");
        ((EditText) AppHarness.find(page, R.id.feedback_phone)).setText("13800000000");
        ((EditText) AppHarness.find(page, R.id.feedback_qq)).setText("12345");
        Logger.info("FeedbackTest", "the line before the report");
        submit.performClick();
        AppHarness.idle(3000);

        assertEquals("反馈成功，感谢你的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getTopFragment() instanceof MainTabFragment);
        // The phone and QQ fields are appended to the text after " Phone:" and " QQ:".
        assertEquals("播放卡顿 Phone:13800000000 QQ:12345", server.store.feedback.get(0).get("fbDetails").getAsString());
        // The store keeps the uploaded chunks joined as one byte stream under the key 70001.
        byte[] zip = server.store.logs.get(70001L).toByteArray();
        assertTrue(zip.length > 1024 * 1024);
        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip));
        String names = "";
        String lines = "";
        for (java.util.zip.ZipEntry e = entries.getNextEntry(); e != null; e = entries.getNextEntry()) {
            names += e.getName() + " ";
            // Only entries whose names contain log_2 are read as UTF-8 text; log_old.txt is
            // checked by name alone.
            if (e.getName().contains("log_2")) {
                lines += new String(okio.Okio.buffer(okio.Okio.source(entries)).readByteArray(), "UTF-8");
            }
        }
        assertTrue(names, names.contains("log_old.txt"));
        // the lines still buffered when the report was sent are in the upload too
        assertTrue(lines.contains("FeedbackTest: the line before the report"));
    }

    @Test
    public void feedbackRefusedByServerSaysItFailed() throws Exception {
        server.stop();
        // The shared server is stopped and replaced by one that answers the feedback path once
        // with status 500.
        server = AppHarness.startServerAnsweringOnce("/feedback/addFeedBack", "", new MockResponse().setResponseCode(500));
        View page = openFeedback(AppHarness.launch());
        ((EditText) AppHarness.find(page, R.id.feedback_edit)).setText("播放卡顿");
        AppHarness.find(page, R.id.feedback_btn).performClick();
        AppHarness.idle(3000);

        assertEquals("反馈失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
