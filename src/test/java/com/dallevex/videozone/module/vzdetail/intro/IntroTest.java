/*
 * Checks the intro tab of the first Home video, first logged out and then logged in, and finally
 * switches the page to a related video. The server store's sets are keyed by user id, so the
 * checks look under 10001, the logged-in user.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.vzdetail.VideoPage;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the intro tab shows /video/detail; like, collect and follow reach the server once logged in (logged
 * out, like opens the login page); a related video reloads the page with its detail, play info and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        VideoPage.network(true);
    }

    @Test
    public void likeCollectFollowAndRelatedVideo() throws Exception {
        VzDetailActivity page = VideoPage.open(0);
        View root = page.getWindow().getDecorView();
        assertTrue(AppHarness.texts(root).contains("【MAD】夏日祭的烟火，欢迎一键三连"));

        AppHarness.find(root, R.id.intro_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        AppHarness.login();
        AppHarness.tap(AppHarness.find(root, R.id.intro_like));
        AppHarness.tap(AppHarness.find(root, R.id.intro_collect));
        AppHarness.tap(AppHarness.find(root, R.id.intro_user_focus));
        assertTrue(server.store.diggs.get(10001L).contains(20001L));
        assertTrue(server.store.repins.get(10001L).contains(20001L));
        // The follow adds the uploader, user 10002, to the user's relations.
        assertTrue(server.store.relations.get(10001L).contains(10002L));
        assertTrue(AppHarness.texts(root).containsAll(java.util.Arrays.asList("已赞", "已关注")));

        // The player gets a surface before the related video is tapped, and again after the
        // reload, because the reload gives it a new TextureView.
        VideoPage.surface(page);
        AppHarness.tap(AppHarness.find(root, R.id.item_video_root));
        AppHarness.idle(1200);
        VideoPage.surface(page);
        // The related video's title and a comment count of 0 show that the page reloaded with the
        // other video's detail and comments.
        assertTrue(AppHarness.texts(root).containsAll(java.util.Arrays.asList("手书：星之海，欢迎一键三连", "评论 0")));
        assertEquals(3, VideoPage.player(page).getCurrentState());
        // The duration is 360000 ms, unlike the first video's 180000, so the player took the new
        // play info.
        assertEquals(360000, VideoPage.player(page).getDuration());
    }
}
