/*
 * Checks the staff tab of the bangumi page opened from the first Bangumi-tab card: its five
 * members, the detail tab's staff row switching the pager to that tab scrolled to the tapped
 * member, and a retry after the staff request fails once. Lists are found by id with
 * AppHarness.find, which falls back to a hidden view, so the staff list can be read before its tab
 * is shown.
 */
package com.dallevex.videozone.module.bangumi.staff;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiActivity;
import com.dallevex.videozone.module.bangumi.BangumiSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.tap;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * the 幕后 tab lists the staff; a member tapped on the detail tab (here the last of five, with no "more"
 * tile after it) opens the tab scrolled to that member.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffFragmentTest extends WithServer {

    @Test
    public void memberTappedOnDetailTabOpensStaffTabAtThatMember() throws Exception {
        BangumiActivity page = BangumiSteps.openPageFromTab(0);
        RecyclerView staff = (RecyclerView) find(root(page), R.id.refresh_rv);
        assertEquals(5, staff.getAdapter().getItemCount());
        assertTrue(AppHarness.texts(staff).containsAll(java.util.Arrays.asList("佐藤花子", "原作", "星之海，其他作品1")));

        tapRow((RecyclerView) find(root(page), R.id.production_rv), 4, 500);
        assertEquals(2, ((ViewPager) find(root(page), R.id.bangumi_pager)).getCurrentItem());
        // A last visible position of 4 shows that the list was scrolled to the fifth member.
        assertEquals(4, ((LinearLayoutManager) staff.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void retryAfterFailedLoadListsTheStaff() throws Exception {
        server.stop();
        // An empty bodyPart is contained in any body, so the first staff request gets a 500
        // whatever its form.
        server = AppHarness.startServerAnsweringOnce("/content/anime/staff", "", new MockResponse().setResponseCode(500));
        BangumiActivity page = BangumiSteps.openPageFromTab(0);
        View frame = find(root(page), R.id.comm_fr);
        assertTrue(AppHarness.texts(frame).contains("数据加载失败，请稍后重试"));

        // The 1500 ms covers the retry's request and the list being bound.
        tap(find(frame, R.id.refresh_tv), 1500);
        assertEquals(5, ((RecyclerView) find(frame, R.id.refresh_rv)).getAdapter().getItemCount());
    }
}
