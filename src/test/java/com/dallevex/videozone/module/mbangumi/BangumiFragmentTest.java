/*
 * Exercises the Bangumi tab against the test server: its content, where each banner leads,
 * following from a recommendation card, and pull to refresh. A second test fills the disk cache,
 * stops the server and checks that the tab shows the cached entry, then starts a new server in a
 * finally block so later tests have one. Follow state is read as the drawable resource each card's
 * icon was created from.
 */
package com.dallevex.videozone.module.mbangumi;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dallevex.keke.common.cache.DiskCache;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.browser.BrowserActivity;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.text;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the Bangumi tab shows the server's banner, tags and channel rows; banners route to the bangumi page, the
 * video page and the browser; a card's follow icon follows for a logged-in user; pull to refresh reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class BangumiFragmentTest extends WithServer {

    /**
     * Returns the resource id the card's follow icon was loaded from, via Robolectric's drawable
     * shadow; the card at that position must be laid out, or findViewHolderForAdapterPosition
     * returns null.
     */
    private static int followIcon(RecyclerView strip, int position) {
        ImageView icon = (ImageView) strip.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.img_main_bgi_recommend_follow);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabShowsBannerTagsAndChannelsRoutesBannersFollowsFromCardAndRefreshes() throws Exception {
        MainActivity main = AppHarness.launch();
        BangumiSteps.openBangumiTab(main);
        assertTrue(AppHarness.texts(root(main)).containsAll(Arrays.asList("科幻", "热门推荐", "星之海", "9.2", "料理之王")));

        // The banner view holds its ViewPager as its first child.
        ViewPager banners = (ViewPager) ((android.view.ViewGroup) find(root(main), R.id.view_main_bgi_banner)).getChildAt(0);
        // With item 1 current, ViewPager's default offscreen limit of one keeps items 0, 1 and 2
        // as children, so the loop reaches every banner.
        banners.setCurrentItem(1);
        AppHarness.idle(200);
        Map<String, Intent> opened = new HashMap<String, Intent>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            tap(banners.getChildAt(i), 0);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Keyed by target class, so the checks below do not depend on the order the pager
            // keeps its children in.
            opened.put(intent.getComponent().getClassName(), intent);
        }
        assertEquals(30001L, opened.get(BangumiActivity.class.getName()).getLongExtra("subjectId", 0));
        assertEquals(20001L, opened.get(VzDetailActivity.class.getName()).getLongExtra("objectId", 0));
        assertEquals(server.store.base + "h5/event", opened.get(BrowserActivity.class.getName()).getStringExtra("web_url"));

        // Login comes after the tab has loaded; the idle lets the cards pick up the user's
        // follows.
        AppHarness.login();
        AppHarness.idle(1000);
        RecyclerView strip = (RecyclerView) find(root(main), R.id.rv_bgi_recommend_content);
        assertEquals(R.drawable.ic_home_follow_selected, followIcon(strip, 0));   // 小鹿 follows 星之海
        assertEquals(R.drawable.ic_home_follow_normal, followIcon(strip, 2));
        tap(strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_main_bgi_recommend_follow), 1000);
        // The follow reached the server store as user 10001 following 30004, and the icon switched
        // without a reload.
        assertTrue(server.store.follows.get(10001L).contains(30004L));
        assertEquals(R.drawable.ic_home_follow_selected, followIcon(strip, 2));

        // Added at the front of the store before refreshing, so the new tag can only appear if the
        // refresh fetched again.
        server.store.tags.add(0, "新标签");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) find(root(main), R.id.refresh_ly)).autoRefresh();
        assertTrue(AppHarness.waitForText(main, "新标签", 3000));
    }

    @Test
    public void offlineTabShowsCachedEntryThatHasNoChannelRows() throws Exception {
        // The cached JSON holds only a tag list, so the tab can show the tag but no channel rows.
        DiskCache.getInstance("CacheNameMainBangumiy").put("CacheKeyMainBangumi", "{\"tag\":[{\"tag\":\"缓存标签\"}]}");
        // With the server stopped the tab's fetch fails, leaving the cache as the only source.
        server.stop();
        try {
            MainActivity main = AppHarness.launch();
            tap(text(root(main), "番剧"), 0);
            assertTrue(AppHarness.waitForText(main, "缓存标签", 3000));
        } finally {
            // The cache entry is removed and a new server stored in the inherited field, so later
            // tests neither see the cached tag nor run without a server.
            DiskCache.getInstance("CacheNameMainBangumiy").remove("CacheKeyMainBangumi");
            server = AppHarness.startServer();
        }
    }
}
