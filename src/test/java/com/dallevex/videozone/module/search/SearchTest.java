/*
 * Drives the search screen end to end against the test server held in `server`. Before each test,
 * `openSearch` goes from Home to `SearchActivity` and keeps its `SearchView`. After each test,
 * `tearDown` empties the history so one test's queries never show up in another's history rows.
 * Queries go in through `submit`. `pass` then advances both real time and the main looper, so
 * replies, paging and animations land before the asserts. The asserts read both the views and the
 * fragment's `bangumiAdapter` and presenter.
 */
package com.dallevex.videozone.module.search;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.started;
import static com.dallevex.videozone.AppHarness.tap;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * search opened from the Home tab lists recommended channels, searches by keyword with paging, empty and
 * error states, keeps a history (newest first, remove one, clear all), follows from a result and opens a bangumi.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {

    /**
     * Set before each test; the tests and `tearDown` reach the page's fragment through its top
     * fragment.
     */
    private SearchActivity search;
    private SearchView box;

    /**
     * Waits up to 5 s for the Home text so the search entry exists, then taps it with no extra
     * wait and takes the `SearchActivity` that the tap started.
     */
    @Before
    public void openSearch() throws Exception {
        MainActivity main = AppHarness.launch();
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        tap(find(root(main), R.id.view_main_search_home), 0);
        search = started(main, SearchActivity.class);
        box = (SearchView) find(root(search), R.id.searchView);
        // Tests start only once this section text is on the page, so every test begins from the
        // page's loaded first state.
        assertTrue(AppHarness.waitForText(search, "新番连载", 3000));
    }

    /**
     * History is cleared through the presenter, so no test's history rows depend on the order the
     * tests run in.
     */
    @After
    public void tearDown() throws Exception {
        ((SearchFragment) search.getTopFragment()).getPresenter().clearHistory();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) find(root(search), id);
    }

    /**
     * Passing `true` makes the view submit the query as a search; the 1000 ms pass lets the
     * request and the list update finish.
     */
    private void submit(String query) throws InterruptedException {
        box.setQuery(query, true);
        pass(1000);
    }

    /** Lets {@code ms} pass on the app's clock too, so its delayed work and animations run. */
    static void pass(long ms) throws InterruptedException {
        // Each round idles the looper 20 ms of app time and sleeps 10 ms of real time. App time
        // therefore runs about twice as fast: `pass(1000)` makes at most about 100 rounds, roughly
        // 2000 ms of looper time. The real sleep lets work off the main thread finish, while the
        // idling runs what it posts back.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A tap on the search box: it takes the focus, and the page sees the touch end. */
    private void tapBox() throws InterruptedException {
        find(box, R.id.search_src_text).requestFocus();
        // A synthetic `ACTION_UP` at (1, 1) with times 0. The layout's touch handling reacts to
        // the end of a touch, so no `ACTION_DOWN` is sent.
        find(root(search), R.id.searchViewLinearLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * The slide-in is cut off halfway, and a later full slide-in must still end in place instead
     * of staying where the cut left it.
     */
    @Test
    public void historyOpensAgainAfterAQuickSearch() throws Exception {
        submit("星之海");
        SearchFragment page = (SearchFragment) search.getTopFragment();
        page.hideSearchOverlay();
        pass(800);
        // the history starts sliding in and a search hides it again at once
        page.startSearchAnimation();
        page.hideSearchOverlay();
        pass(1000);
        page.startSearchAnimation();
        pass(800);
        View history = find(root(search), R.id.searchHistoryLayout);
        // A translation of 0 means the history panel ended at its resting place after the
        // animation.
        assertTrue(history != null && history.getTranslationY() == 0f);
    }

    /** The texts of each shown row of the list. */
    private static List<String> rows(RecyclerView list) {
        // Counts only the children the list has laid out, not the adapter's items; each entry is
        // the `toString` of a row's texts, such as "[料理, ✕]".
        String[] rows = new String[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = AppHarness.texts(list.getChildAt(i)).toString();
        }
        return Arrays.asList(rows);
    }

    @Test
    public void searchPagesKeepsHistoryFollowsAndOpensBangumi() throws Exception {
        // Adds ten copies (ids 30102 to 30111) whose titles contain the keyword. The asserts below
        // expect 11 matches: a first page of 10, then a second page of 1.
        for (int i = 2; i <= 11; i++) {
            JsonObject b = server.store.bangumi.get(30001L).deepCopy();
            b.addProperty("seasonId", 30100 + i);
            b.addProperty("title", "星之海 第" + i + "季");
            server.store.bangumi.put(30100L + i, b);
        }
        // An empty query shows the recommendation list instead of results.
        submit("");
        assertTrue(list(R.id.recyclerViewRecBangumi).isShown());

        // A query with no match shows the empty-result layout.
        submit("没有这部番");
        assertTrue(find(root(search), R.id.llNoBangumiLayout).isShown());

        submit("星之海");
        RecyclerView results = list(R.id.recyclerViewSearchContent);
        assertEquals(10, ((SearchFragment) search.getTopFragment()).bangumiAdapter.getItemCount());
        // Jumps near the end first so the following scroll reaches the bottom and asks for the
        // next page; the 1000 ms pass lets it arrive.
        results.scrollToPosition(8);
        pass(100);
        results.scrollBy(0, 3000);
        pass(1000);
        assertEquals(11, ((SearchFragment) search.getTopFragment()).bangumiAdapter.getItemCount());
        results.scrollBy(0, 3000);
        pass(100);
        // Scrolling to the bottom again, after the last page, shows the finished footer.
        assertTrue(AppHarness.texts(results).contains("搜索完毕"));

        // history: newest first; x removes one, a tap searches again, clear empties it
        submit("料理");
        tapBox();
        pass(800);
        RecyclerView history = list(R.id.recyclerViewHistory);
        assertTrue(history.isShown());
        // Row 0 is the header with its clear action. The empty query earlier left no entry, so
        // only the three non-empty queries follow, newest first.
        assertEquals(Arrays.asList("[搜索历史, 清空]", "[料理, ✕]", "[星之海, ✕]", "[没有这部番, ✕]"), rows(history));
        // Child 3 is the oldest query; closing it leaves the header and two entries.
        tap(find(history.getChildAt(3), R.id.imgSearchClose), 300);
        assertEquals(3, history.getChildCount());
        // After the removal, child 2 is the keyword row; tapping it fills the box, searches again
        // and reloads the first page of 10.
        tap(history.getChildAt(2), 1000);
        assertEquals("星之海", box.getQuery().toString());
        assertEquals(10, ((SearchFragment) search.getTopFragment()).bangumiAdapter.getItemCount());
        tapBox();
        pass(800);
        // The query searched again moves to the top of the history.
        assertEquals(Arrays.asList("[搜索历史, 清空]", "[星之海, ✕]", "[料理, ✕]"), rows(history));
        // Clearing leaves only the header row and empties the presenter's list as well.
        tap(find(history.getChildAt(0), R.id.txtClearHistorySearch), 800);
        assertEquals(1, history.getChildCount());
        assertTrue(((SearchFragment) search.getTopFragment()).getPresenter().getSearchHistory().isEmpty());

        // follow from a result: login first, then /user/opt/cartoon; a tap on the row opens the bangumi
        submit("料理");
        View result = list(R.id.recyclerViewSearchContent).getChildAt(0);
        tap(find(result, R.id.item_follow_img), 300);
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        AppHarness.login();
        tap(find(result, R.id.item_follow_img), 1000);
        assertTrue(server.store.follows.get(10001L).contains(30004L));
        // The row is looked up again to read the icon that the follow changed.
        ImageView icon = (ImageView) find(list(R.id.recyclerViewSearchContent).getChildAt(0), R.id.item_follow_img);
        assertEquals(R.drawable.ic_followed_bangumi, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A tap on the row starts a screen whose `subjectId` extra is the result's id, 30004.
        tap(result, 300);
        assertEquals(30004L, shadowOf(search).getNextStartedActivity().getLongExtra("subjectId", 0));

        tap(find(root(search), R.id.txtSearchCancel), 300);
        assertTrue(search.isFinishing());
    }

    /**
     * With the server stopped, the search fails and shows the error page. A new server is then
     * started and stored in `server`, so the retry reaches it and returns the single match.
     */
    @Test
    public void failedSearchShowsErrorPageWhoseRetryRepeatsTheQuery() throws Exception {
        server.stop();
        submit("料理");
        View retry = find(root(search), R.id.refresh_tv);
        assertTrue(retry != null);
        server = AppHarness.startServer();
        tap(retry, 1000);
        assertEquals(1, ((SearchFragment) search.getTopFragment()).bangumiAdapter.getItemCount());
    }
}
