/*
 * Checks the 同人 tab of the bangumi page opened from the first card. The store's entry for bangumi
 * 30001 is seeded with twelve related videos, so the ten-per-page list needs a second page.
 * Expected filtered counts come from the store through videosTagged rather than fixed numbers, so
 * they follow the seed data's tags. The second test removes the store entry and puts it back to
 * make loads fail, then checks the retry view and that a failed load-more is asked for again.
 */
package com.dallevex.videozone.module.bangumi.around;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.text;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * the 同人 tab lists the bangumi's related videos ten at a time, loads more at the end of the list and
 * filters by the category picked here or on the detail tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BangumiAroundTest extends WithServer {

    private JsonObject starSea;

    @Before
    public void twelveRelatedVideos() {
        // This runs after WithServer's @Before, so the store exists. The array is changed in
        // place, so the server serves all twelve ids for 30001.
        starSea = server.store.bangumi.get(30001L);
        JsonArray videoIds = starSea.getAsJsonObject("detail").getAsJsonArray("videoIds");
        for (long id : new long[]{20001, 20003, 20005, 20006, 20007, 20008, 20009, 20010, 20012}) {
            videoIds.add(id);   // 12 related videos: two pages
        }
    }

    /** The list's rows, less the category header. */
    private static int rows(RecyclerView list) {
        // The header is an adapter item too: ten videos make eleven items, and this returns 10.
        return list.getAdapter().getItemCount() - 1;
    }

    private int videosTagged(String tag) {
        int count = 0;
        for (JsonElement id : starSea.getAsJsonObject("detail").getAsJsonArray("videoIds")) {
            // Every id must have a store video with a string tag, or this throws.
            count += tag.equals(server.store.videos.get(id.getAsLong()).get("tag").getAsString()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void listsRelatedVideosPagesOnAndFiltersByCategory() throws Exception {
        BangumiActivity page = BangumiSteps.openPageFromTab(0);
        tap(text(root(page), "同人"), 500);
        assertEquals(1, ((ViewPager) find(root(page), R.id.bangumi_pager)).getCurrentItem());
        RecyclerView list = (RecyclerView) find(root(page), R.id.bangumi_rv);
        assertEquals(10, rows(list));

        // Scrolling far past the end reaches the last row, which asks for page 2; ten rows plus
        // the remaining two give 12.
        list.scrollBy(0, 100000);
        AppHarness.idle(1000);
        assertEquals(12, rows(list));

        // Scrolling back to the top attaches the category header, so text() can find MAD in it.
        list.scrollToPosition(0);
        AppHarness.idle(100);
        tap(text(list, "MAD"), 1000);
        assertEquals(videosTagged("MAD"), rows(list));

        // a category of the detail tab's video header opens this tab on that category
        tap(text(root(page), "详情"), 300);
        // Searching only the detail tab's video header keeps 资讯 from matching elsewhere on the
        // page. The same list object then holds the filtered rows.
        tap(text(find(root(page), R.id.bangumi_type_head), "资讯"), 1000);
        assertEquals(1, ((ViewPager) find(root(page), R.id.bangumi_pager)).getCurrentItem());
        assertEquals(videosTagged("资讯"), rows(list));
    }

    @Test
    public void failedLoadShowsRetryAndFailedLoadMoreKeepsTheListAndIsAskedAgain() throws Exception {
        BangumiActivity page = BangumiSteps.openPageFromTab(0);
        tap(text(root(page), "同人"), 500);
        RecyclerView list = (RecyclerView) find(root(page), R.id.bangumi_rv);
        // Without the store entry, the next load for 30001 fails and the list shows its retry
        // view.
        server.store.bangumi.remove(30001L);
        tap(text(list, "MAD"), 1000);
        View retry = find(list, R.id.refresh_tv);
        assertNotNull(retry);

        server.store.bangumi.put(30001L, starSea);
        tap(retry, 1000);
        assertEquals(videosTagged("MAD"), rows(list));

        tap(text(list, "全部"), 1000);
        // The first page under 全部 loads before the entry is removed, so only the load-more fails
        // and the ten rows stay.
        server.store.bangumi.remove(30001L);
        list.scrollBy(0, 100000);
        AppHarness.idle(1000);
        assertEquals(10, rows(list));

        server.store.bangumi.put(30001L, starSea);   // the failed page is asked again
        // A small scroll up and then back to the end makes the list reach its end again, so page 2
        // is asked for once more.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        AppHarness.idle(1000);
        assertEquals(12, rows(list));
    }
}
