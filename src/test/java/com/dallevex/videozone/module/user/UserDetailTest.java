/*
 * Logs in and opens the user's own page from Mine's liked entry, checking a liked video and the
 * empty-uploads text. It then adds 17 uploads for user 10002 on the server and opens that user's
 * page. There it checks the first page, scrolls to load the second, and reaches the report screen
 * from the more menu.
 */
package com.dallevex.videozone.module.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.report.ReportActivity;
import com.dallevex.videozone.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallevex.videozone.AppHarness.*;
import static com.dallevex.videozone.module.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the user page: my liked videos from the Mine tab; another user's uploads (two pages) and likes, and reporting him.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest extends WithServer {

    @Test
    public void userPageListsUploadsAndLikesAndReports() throws Exception {
        MainActivity main = AppHarness.launch();
        login(main);
        tap(main, R.id.comItemViewPraise);
        UserDetailActivity mine = started(main, UserDetailActivity.class);
        assertTrue(AppHarness.waitForText(mine, "新番导视：四月篇", 5000));
        assertTrue(AppHarness.texts(root(mine)).contains("快来投稿个视频嘛~"));

        // Copies one video 17 times as ids 20101 to 20117; with the user's existing uploads, that
        // makes the 21.
        for (long id = 20101; id <= 20117; id++) {   // 阿木 uploads 21 videos: two pages of 20
            JsonObject copy = server.store.videos.get(20004L).deepCopy();
            copy.addProperty("videoId", id);
            copy.addProperty("title", "投稿" + id);
            server.store.videos.put(id, copy);
        }
        ActivityUtil.openUserDetail(main, 10002);
        UserDetailActivity other = started(main, UserDetailActivity.class);
        assertTrue(AppHarness.waitForText(other, "【MAD】夏日祭的烟火", 5000));
        assertTrue(AppHarness.texts(root(other)).containsAll(java.util.Arrays.asList("阿木", "手书：星之海")));
        RecyclerView uploads = (RecyclerView) find(root(other), R.id.recyclerView);
        // The first page holds 20 items.
        assertEquals(20, uploads.getAdapter().getItemCount());
        // The jump near the end comes first, so the scroll after it reaches the bottom.
        uploads.scrollToPosition(15);
        AppHarness.idle(100);
        uploads.scrollBy(0, 3000);   // to the end: page 2 is appended under a footer
        AppHarness.idle(1500);
        // 20 from page 1 + 1 from page 2 + the footer = 22.
        assertEquals(22, uploads.getAdapter().getItemCount());
        uploads.scrollBy(0, 3000);
        AppHarness.idle(300);
        // The last copy is shown once the list is scrolled to its end.
        assertTrue(AppHarness.texts(uploads).contains("投稿20117"));
        tap(other, R.id.toolbar_more);
        PopupWindow popup = shadowOf(other.getApplication()).getLatestPopupWindow();
        // The first entry of the more menu opens the report screen.
        View item = ((RecyclerView) popup.getContentView().findViewById(R.id.pop_rv)).getChildAt(0);
        tap(item);
        started(other, ReportActivity.class);
    }
}
