/*
 * Exercises following from the Home feed's recommend cards with the server from WithServer. card
 * locates a card by its row and its position in that row's nested list, and icon reads the
 * resource its follow drawable was created from, which is how the selected and normal states are
 * compared. The single test runs logged out, then login, follow, unfollow and logout, and at each
 * step checks the server's follow store, the icons in two rows that show the same bangumi, and the
 * follow row's texts.
 */
package com.dallevex.videozone.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.tap;
import static com.dallevex.videozone.module.home.HomeFeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the follow icon of a recommend card asks for login when logged out, else follows and unfollows through
 * /user/opt/cartoon; the icon flips, the follow row and the other rows' icons follow; login and logout rebuild
 * the header rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowTest extends WithServer {

    /** The card at {@code position} of the recommend row at {@code rowIndex}. */
    static View card(RecyclerView list, int rowIndex, int position) throws Exception {
        RecyclerView cards = (RecyclerView) find(BangumiSteps.row(list, rowIndex), R.id.rv_recommend_content);
        // findViewHolderForAdapterPosition gives null for a card that is not laid out, so the
        // position must already be on screen in the inner row.
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    static int icon(RecyclerView list, int rowIndex, int position) throws Exception {
        ImageView icon = (ImageView) find(card(list, rowIndex, position), R.id.img_home_recommend_follow);
        // Robolectric's shadow records which resource id the drawable came from, so the result
        // compares directly with R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void followFromRecommendCardAsksLoginThenUpdatesIconsAndFollowRow() throws Exception {
        MainActivity main = AppHarness.launch();
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        RecyclerView list = HomeFeedTest.list(main);

        // 料理之王 is the third card of 热门推荐 and the second of 完结经典
        tap(find(card(list, 1, 2), R.id.img_home_recommend_follow), 300);
        // A tap while logged out only starts LoginActivity; the follow store is checked only after
        // the taps that come after login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppHarness.login();
        AppHarness.idle(1500);
        // The count stays 14 after login: the header rows are rebuilt, not added.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("追番日历", "我的追番", " >", "8话", "星之海", "昨天更新", "完结", "夏日祭物语", "全12话", "添加追番"),
                row(list, 0));
        RecyclerView follows = (RecyclerView) find(BangumiSteps.row(list, 0), R.id.rv_follow_content);
        // The inner follow list holds 9 items.
        assertEquals(9, follows.getAdapter().getItemCount());

        tap(find(card(list, 1, 2), R.id.img_home_recommend_follow), 1500);
        // The follow is stored on the server for user 10001 before the icons are checked.
        assertTrue(server.store.follows.get(10001L).contains(30004L));
        assertEquals(R.drawable.ic_home_follow_selected, icon(list, 1, 2));
        // The same bangumi's card in row 3 flips as well, not only the card that was tapped.
        assertEquals(R.drawable.ic_home_follow_selected, icon(list, 3, 1));
        assertTrue(row(list, 0).contains("料理之王"));

        tap(find(card(list, 1, 2), R.id.img_home_recommend_follow), 1500);
        assertFalse(server.store.follows.get(10001L).contains(30004L));
        assertEquals(R.drawable.ic_home_follow_normal, icon(list, 3, 1));
        assertFalse(row(list, 0).contains("料理之王"));

        AppHarness.logout();
        AppHarness.idle(1500);
        // After logout the follow row goes back to its empty text, and the item count is
        // unchanged.
        assertEquals(Arrays.asList("追番日历", "还没有追番，去番剧页看看吧"), row(list, 0));
        assertEquals(14, list.getAdapter().getItemCount());
    }
}
