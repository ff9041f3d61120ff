/*
 * Checks where each Home-tab control leads, with the server from WithServer and a logged-in user,
 * so the follow row has items. Each tap is followed by started, which takes the next intent
 * Robolectric recorded, asserts its target class and returns its extras for the id and type
 * checks. The channel header is tapped last because it replaces the top fragment inside
 * MainActivity instead of starting an activity.
 */
package com.dallevex.videozone.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.bangumi.list.BangumiListFragment;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.mine.bangumi.MineBangumiActivity;
import com.dallevex.videozone.module.search.SearchActivity;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.tap;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.tapRow;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * from the Home tab the search bar opens search, the follow header my bangumi, a followed item and a
 * recommend card the bangumi page, a recommend header the channel list and a video card the video page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest extends WithServer {

    static Bundle started(MainActivity main, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the intent of
        // the tap just before it; if that tap started nothing, the next line throws
        // NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getExtras();
    }

    @Test
    public void homeRowsOpenTheirScreens() throws Exception {
        MainActivity main = AppHarness.launch();
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        // Logging in first gives the follow row items to tap.
        AppHarness.login();
        AppHarness.idle(1500);
        RecyclerView list = HomeFeedTest.list(main);

        tap(find(root(main), R.id.view_main_search_home), 0);
        started(main, SearchActivity.class);

        tap(find(row(list, 0), R.id.view_follow_header), 0);
        started(main, MineBangumiActivity.class);
        // The item at position 1 of the follow list opens bangumi 30002.
        tapRow((RecyclerView) find(row(list, 0), R.id.rv_follow_content), 1, 0);
        assertEquals(30002L, started(main, BangumiActivity.class).getLong("subjectId"));

        tapRow((RecyclerView) find(row(list, 2), R.id.rv_recommend_content), 1, 0);
        Bundle bangumi = started(main, BangumiActivity.class);
        assertEquals(30003L, bangumi.getLong("subjectId"));
        // A recommend card passes object type 100, and a video card passes 200.
        assertEquals(100, bangumi.getInt("objectType"));

        // Row 4 is the first video card after the follow row and the three channel rows.
        tap(find(row(list, 4), R.id.item_home_root), 0);
        Bundle video = started(main, VzDetailActivity.class);
        assertEquals(20001L, video.getLong("objectId"));
        assertEquals(200011L, video.getLong("pageId"));
        assertEquals(200, video.getInt("objectType"));
        // Only checks that the size and player key extras are positive or non-empty, not their
        // values.
        assertTrue(video.getInt("videoWidth") > 0 && video.getInt("videoHeight") > 0);
        assertTrue(video.getString("playerKey").length() > 0);

        tap(find(row(list, 3), R.id.view_recommend_header), 300);
        BangumiListFragment channel = (BangumiListFragment) main.getTopFragment();
        // Row 3's header opens the channel list with channel id 3.
        assertEquals(3L, channel.getArguments().getLong("chnlId"));
    }
}
