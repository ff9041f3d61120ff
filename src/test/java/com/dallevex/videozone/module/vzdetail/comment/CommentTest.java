/*
 * Works the comment tab through the page's views and popup dialogs, then checks the list adapter
 * and the server store. The first test's steps build on one another: the new comment sits on top,
 * so the first like button found is its own. The thread opened last is a second comment list in
 * the page. The second test swaps in its own server before the page opens.
 */
package com.dallevex.videozone.module.vzdetail.comment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.vzdetail.VideoPage;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the comment tab lists /reply/comment/list with reply previews and pages on; the bottom bar's dialog
 * refuses an empty comment and posts one that shows at row 1 with the count raised; a row is liked, replied
 * to from its menu and reported; the reply thread opens with its replies and takes a reply to a user.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        VideoPage.network(true);
    }

    @Test
    public void commentLikeReplyReportAndThread() throws Exception {
        VzDetailActivity page = VideoPage.open(0);
        View root = page.getWindow().getDecorView();
        ((ViewPager) AppHarness.find(root, R.id.vz_detail_pager)).setCurrentItem(1);
        AppHarness.login();
        AppHarness.tap(AppHarness.find(root, R.id.comment_bottom_ly));
        TextView input = (TextView) VideoPage.windowView(R.id.comment_ed);
        // A comment of only spaces counts as empty.
        VideoPage.enter(input, "  ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        VideoPage.enter(input, "第一条评论");
        RecyclerView list = (RecyclerView) AppHarness.find(root, R.id.comment_rv);
        // The texts run row by row as nick, like count, time and text; the fifth is the next row's
        // nick, so the new comment is on top.
        assertEquals(Arrays.asList("小鹿", "0", "刚刚", "第一条评论", "番剧君"), AppHarness.texts(list).subList(0, 5));
        assertTrue(AppHarness.texts(AppHarness.find(root, R.id.vz_detail_tab)).contains("评论 16"));

        AppHarness.tap(AppHarness.find(list, R.id.comment_like_tv));
        AppHarness.tap(VideoPage.rowWith(list, R.id.comment_root, "催更"));
        AppHarness.tap(VideoPage.windowText("回复"));
        VideoPage.enter((TextView) VideoPage.windowView(R.id.comment_ed), "回复一下");
        // The like tapped above is stored under the logged-in user's id, 10001.
        assertTrue(server.store.commentDiggs.get(10001L).size() == 1);
        assertTrue(AppHarness.texts(list).contains("共4条回复"));
        AppHarness.tap(VideoPage.rowWith(list, R.id.comment_root, "催更"));
        AppHarness.tap(VideoPage.windowText("举报"));
        assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getClassName().endsWith("ReportActivity"));
        scrollToEnd(list);
        assertEquals(14, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        AppHarness.idle(200);
        AppHarness.tap(AppHarness.text(list, "共4条回复"));
        VideoPage.play(400);
        AppHarness.idle(800);
        RecyclerView thread = (RecyclerView) VideoPage.nthView(root, R.id.comment_rv, 1);
        assertEquals(7, thread.getAdapter().getItemCount());
        AppHarness.tap(VideoPage.rowWith(thread, R.id.comment_root, "回复 番剧君：是《夏夜》"));
        TextView replyInput = (TextView) VideoPage.windowView(R.id.comment_ed);
        // Tapping a reply addresses the new reply to that reply's author: the hint shows the
        // author's nick, and the stored comment carries the author's id, 10002.
        assertEquals("回复 阿木：", replyInput.getHint().toString());
        VideoPage.enter(replyInput, "楼中楼");
        assertEquals(8, thread.getAdapter().getItemCount());
        assertTrue(server.store.comments.get(server.store.comments.size() - 1).toString().contains("\"toUid\":10002"));
    }

    @Test
    public void commentsAskForAFailedPageAgain() throws Exception {
        server.stop();
        // Page 2 of the comment list gets a 500 once, and the counts below expect the retry to get
        // the page.
        server = AppHarness.startServerAnsweringOnce("/reply/comment/list", "page=2", new MockResponse().setResponseCode(500));
        VzDetailActivity page = VideoPage.open(0);
        View root = page.getWindow().getDecorView();
        ((ViewPager) AppHarness.find(root, R.id.vz_detail_pager)).setCurrentItem(1);
        RecyclerView list = (RecyclerView) AppHarness.find(root, R.id.comment_rv);
        scrollToEnd(list);
        // With page 2 failed the adapter holds 11 items, and after the retry it holds 13.
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling back up and then down to the end again makes the list ask for the failed page
        // once more.
        list.scrollBy(0, -1000);
        scrollToEnd(list);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /**
     * Scrolls fifteen steps of 400 pixels and idles 100 ms after each, so a page load can arrive
     * before the next scroll.
     */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        for (int i = 0; i < 15; i++) {
            list.scrollBy(0, 400);
            AppHarness.idle(100);
        }
    }
}
