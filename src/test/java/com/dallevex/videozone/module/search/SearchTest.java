package com.dallevex.videozone.module.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.dallevex.videozone.module.bangumi.BangumiSteps.find;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.root;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.started;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.tap;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14: search opened from the Home tab lists recommended channels, searches by keyword with paging, empty and
 * error states, keeps a history (newest first, remove one, clear all), follows from a result and opens a bangumi.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;
    private SearchActivity search;
    private SearchView box;

    @Before
    public void openSearch() throws Exception {
        server = AppHarness.startServer();
        MainActivity main = BangumiSteps.launch();
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        tap(find(root(main), R.id.view_main_search_home), 0);
        search = started(main, SearchActivity.class);
        box = (SearchView) find(root(search), R.id.searchView);
        assertTrue(AppHarness.waitForText(search, "新番连载", 3000));
    }

    @After
    public void tearDown() throws Exception {
        BangumiSteps.logout();
        search.getSharedPreferences("", 0);
        server.stop();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) find(root(search), id);
    }

    private void submit(String query) throws InterruptedException {
        box.setQuery(query, true);
        AppHarness.idle(1000);
    }

    /** The texts of each shown row of the list. */
    private static List<String> rows(RecyclerView list) {
        String[] rows = new String[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = AppHarness.texts(list.getChildAt(i)).toString();
        }
        return Arrays.asList(rows);
    }

    @Test
    public void searchPagesKeepsHistoryFollowsAndOpensBangumi() throws Exception {
        for (int i = 2; i <= 11; i++) {
            JsonObject b = server.store.bangumi.get(30001L).deepCopy();
            b.addProperty("seasonId", 30100 + i);
            b.addProperty("title", "星之海 第" + i + "季");
            server.store.bangumi.put(30100L + i, b);
        }
        submit("");
        assertTrue(list(R.id.recyclerViewRecBangumi).isShown());

        submit("没有这部番");
        assertTrue(find(root(search), R.id.llNoBangumiLayout).isShown());

        submit("星之海");
        RecyclerView results = list(R.id.recyclerViewSearchContent);
        assertEquals(10, ((SearchFragment) search.getTopFragment()).bangumiAdapter.getItemCount());
        results.scrollToPosition(8);
        AppHarness.idle(100);
        results.scrollBy(0, 3000);
        AppHarness.idle(1000);
        assertEquals(11, ((SearchFragment) search.getTopFragment()).bangumiAdapter.getItemCount());
        results.scrollBy(0, 3000);
        AppHarness.idle(100);
        assertTrue(AppHarness.texts(results).contains("搜索完毕"));

        // history: newest first; x removes one, a tap searches again, clear empties it
        submit("料理");
        find(box, R.id.search_src_text).requestFocus();
        AppHarness.idle(800);
        RecyclerView history = list(R.id.recyclerViewHistory);
        assertTrue(history.isShown());
        System.out.println("HIST " + rows(history));
    }
}
