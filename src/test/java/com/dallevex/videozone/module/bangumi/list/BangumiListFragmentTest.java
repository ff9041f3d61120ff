/*
 * Tests the bangumi lists opened from the Bangumi tab. Each list is found by its
 * BangumiCommAdapter, not by id. The @Before copies bangumi 30003 into seasons 30101 to 30110, so
 * the 科幻 tag has twelve bangumi and its list needs two pages of ten. Each test launches the app
 * itself, opens a list, and checks its row counts, the subjectId a row opens and that a row's
 * follow icon adds to user 10001's follows in the store. The last test swaps in a server that
 * fails page 2 once.
 */
package com.dallevex.videozone.module.bangumi.list;

import android.support.v7.widget.RecyclerView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.bangumi2.BangumiCommAdapter;
import com.dallevex.videozone.module.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

import static com.dallevex.videozone.module.bangumi.BangumiSteps.findList;
import static com.dallevex.videozone.AppHarness.text;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.row;
import static com.dallevex.videozone.AppHarness.tap;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * a channel row's "更多" on the Bangumi tab opens the channel list, a tag chip the tag list (paged); from
 * either list a bangumi opens and a logged-in user follows one.
 */
@RunWith(RobolectricTestRunner.class)
public class BangumiListFragmentTest extends WithServer {

    @Before
    public void twelveSciFiBangumi() {
        for (long id = 30101; id <= 30110; id++) {   // 12 bangumi tagged 科幻: two pages
            // deepCopy gives each season its own object; adding properties to a shared object
            // would rename 30003 itself.
            JsonObject copy = server.store.bangumi.get(30003L).deepCopy();
            copy.addProperty("seasonId", id);
            copy.addProperty("title", "科幻番" + id);
            server.store.bangumi.put(id, copy);
        }
    }

    @Test
    public void channelListOpensBangumiAndFollowsFromRow() throws Exception {
        MainActivity main = AppHarness.launch();
        BangumiSteps.openBangumiTab(main);
        // text() returns the first visible match in layout order, which here is the first channel
        // row's 更多.
        tap(text(root(main), "更多"), 1000);
        RecyclerView list = findList(root(main), BangumiCommAdapter.class);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(AppHarness.texts(root(main)).containsAll(Arrays.asList("热门推荐", "星之海", "夏日祭物语")));

        tapRow(list, 1, 0);
        assertEquals(30002L, AppHarness.started(main, BangumiActivity.class).getIntent().getLongExtra("subjectId", 0));

        AppHarness.login();
        // The row's follow icon follows while the row itself would open the page; row 2 is bangumi
        // 30004.
        tap(row(list, 2).findViewById(R.id.item_follow_img), 1000);
        assertTrue(server.store.follows.get(10001L).contains(30004L));
    }

    @Test
    public void tagListPagesOnAndFollowsFromRow() throws Exception {
        MainActivity main = AppHarness.launch();
        BangumiSteps.openBangumiTab(main);
        tap(text(root(main), "科幻"), 1000);
        RecyclerView list = findList(root(main), BangumiCommAdapter.class);
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        AppHarness.idle(1000);
        assertEquals(12, list.getAdapter().getItemCount());

        AppHarness.login();
        tapRow(list, 11, 1000);   // the row itself opens the bangumi page; its follow icon follows
        // This consumes the intent that the row tap started and checks that it is BangumiActivity.
        AppHarness.started(main, BangumiActivity.class);
        tap(row(list, 11).findViewById(R.id.item_follow_img), 1000);
        assertTrue(server.store.follows.get(10001L).contains(30110L));
    }

    @Test
    public void tagListAsksForAFailedPageAgain() throws Exception {
        // The WithServer server is swapped for a new one; the field now points at it, so
        // WithServer's @After stops the new server.
        server.stop();
        // Only the first AnimesByTag request whose form body holds page=2 gets a 500; every later
        // request goes to the normal dispatch.
        server = AppHarness.startServerAnsweringOnce("/page/AnimesByTag", "page=2", new MockResponse().setResponseCode(500));
        // The seed went into the stopped server's store, so it is written again into the new one.
        twelveSciFiBangumi();
        MainActivity main = AppHarness.launch();
        BangumiSteps.openBangumiTab(main);
        tap(text(root(main), "科幻"), 1000);
        RecyclerView list = findList(root(main), BangumiCommAdapter.class);
        list.scrollBy(0, 100000);
        AppHarness.idle(1000);
        assertEquals(10, list.getAdapter().getItemCount());

        // Leaving the end and coming back asks for page=2 again, which the server now answers.
        list.scrollBy(0, -1000);
        list.scrollBy(0, 100000);
        AppHarness.idle(1000);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
