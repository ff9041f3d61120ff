package com.dallevex.videozone.module.vzdetail.intro;

import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.vzdetail.VideoPage;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreIntroTest {
    @Test
    public void explore() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            VideoPage.network(true);
            VzDetailActivity page = VideoPage.open(0);
            View root = page.getWindow().getDecorView();
            VideoPage.find(root, R.id.intro_like).performClick();
            AppHarness.idle(300);
            System.out.println("login started: " + shadowOf(page).getNextStartedActivity());
            VideoPage.login();
            System.out.println("logged in " + com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn());
            VideoPage.find(root, R.id.intro_like).performClick();
            AppHarness.idle(500);
            VideoPage.find(root, R.id.intro_collect).performClick();
            AppHarness.idle(500);
            VideoPage.find(root, R.id.intro_user_focus).performClick();
            AppHarness.idle(500);
            System.out.println("like sel " + VideoPage.find(root, R.id.intro_like).isSelected() + " collect " + VideoPage.find(root, R.id.intro_collect).isSelected());
            System.out.println("diggs " + server.store.diggs + " repins " + server.store.repins + " rel " + server.store.relations);
            System.out.println("texts " + AppHarness.texts(VideoPage.find(root, R.id.intro_head)));
            VideoPage.surface(page);
            VideoPage.play(3000);
            VideoPage.find(root, R.id.item_video_root).performClick();
            AppHarness.idle(1500);
            System.out.println("state " + VideoPage.player(page).getCurrentState());
            VideoPage.surface(page);
            VideoPage.play(2000);
            System.out.println("state " + VideoPage.player(page).getCurrentState() + " dur " + VideoPage.player(page).getDuration());
            System.out.println("texts " + AppHarness.texts(root));
            System.out.println("stats " + server.store.stats);
            VideoPage.logout();
        } finally {
            server.stop();
        }
    }
}
