package com.dallevex.videozone.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.cache.DiskCache;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import stubserver.StubServer;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.launch;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * the Home tab shows the cached entry, then /page/list page 1 (follow row, one recommend row per channel,
 * video cards); load more appends /page/list/video, pull to refresh asks for the next page and counts it in the
 * notice bar; a failed load shows the error and the retry asks for page 1 again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private StubServer server;

    @Before
    public void clearCache() {
        DiskCache.getInstance("CacheName_HomeEntry").remove("CacheKey_HomeEntry");
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    static RecyclerView list(MainActivity main) {
        return (RecyclerView) find(root(main), R.id.refresh_rv);
    }

    /** The texts of the list's row at {@code position}, scrolled into view. */
    static List<String> row(RecyclerView list, int position) throws Exception {
        return AppHarness.texts(BangumiSteps.row(list, position));
    }

    @Test
    public void feedShowsRowsLoadsMoreAndRefreshes() throws Exception {
        server = AppHarness.startServer();
        MainActivity main = launch();
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        RecyclerView list = list(main);
        // follow row (its empty view while logged out), 3 channel rows, 10 video cards
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("追番日历", "还没有追番，去番剧页看看吧"), row(list, 0));
        assertTrue(row(list, 1).containsAll(Arrays.asList("热门推荐", "9.2", "星之海", "更新至8话", "全12话")));
        assertEquals("完结经典", row(list, 3).get(0));
        assertTrue(row(list, 4).containsAll(Arrays.asList("03:00", "【MAD】夏日祭的烟火", "阿木 - 1.2万次播放")));

        // scrolled to the end: /page/list/video page 2 appends the last 2 videos
        list.scrollToPosition(10);
        AppHarness.idle(100);
        list.scrollBy(0, 3000);
        AppHarness.idle(1500);
        assertEquals(16, list.getAdapter().getItemCount());
        assertTrue(row(list, 15).contains("年度新番盘点"));

        // a second tap on the Home tab refreshes: page 3 has no video left, its header rows replace the old
        // ones and are counted
        tap(AppHarness.text(root(main), "首页"), 0);
        assertTrue(AppHarness.waitForText(main, "为你更新了4条内容", 3000));
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("追番日历", row(list, 0).get(0));
        assertEquals("热门推荐", row(list, 1).get(0));
    }

    @Test
    public void offlineStartShowsCacheAndRefreshAsksPageOne() throws Exception {
        DiskCache.getInstance("CacheName_HomeEntry").put("CacheKey_HomeEntry",
                "{\"hasMore\":1,\"videoList\":[{\"videoId\":29999,\"oty\":200,\"title\":\"缓存里的视频\","
                        + "\"user\":{\"nick\":\"阿木\"},\"stat\":{\"play\":5}}]}");
        MainActivity main = launch();
        assertTrue(AppHarness.waitForText(main, "缓存里的视频", 5000));
        assertTrue(AppHarness.waitForText(main, "网络连接不可用，请检查网络设置", 5000));

        server = AppHarness.startServer();
        ((SmartRefreshLayout) find(root(main), R.id.refresh_ly)).autoRefresh();
        AppHarness.idle(1500);
        // page 1 failed, so the refresh asks for it again (not page 2), above the cached card
        RecyclerView list = list(main);
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(row(list, 4).contains("【MAD】夏日祭的烟火"));
        assertTrue(row(list, 14).contains("缓存里的视频"));
    }

    @Test
    public void firstPageWithoutDataShowsTheEmptyPage() throws Exception {
        server = AppHarness.startServerAnsweringOnce("/page/list", "",
                new MockResponse().setBody("{\"code\":200,\"message\":\"成功\",\"data\":null}"));
        MainActivity main = launch();
        assertTrue(AppHarness.waitForText(main, "数据加载失败，请稍后重试", 5000));
        assertEquals(0, list(main).getAdapter().getItemCount());
    }

    @Test
    public void failedFirstLoadShowsErrorPageWhoseRetryLoadsPageOne() throws Exception {
        MainActivity main = launch();
        assertTrue(AppHarness.waitForText(main, "数据加载失败，请稍后重试", 5000));

        server = AppHarness.startServer();
        View retry = find(root(main), R.id.refresh_tv);
        tap(retry, 1500);
        assertTrue(AppHarness.waitForText(main, "热门推荐", 3000));
        assertEquals(14, list(main).getAdapter().getItemCount());
    }
}
