package com.dallevex.videozone.module.vzdetail.comment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.dallevex.videozone.ui.widget.dialog.CommentDialog;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.vzdetail.VideoPage;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreCommentTest {
    @Test
    public void explore() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            VideoPage.network(true);
            VzDetailActivity page = VideoPage.open(0);
            View root = page.getWindow().getDecorView();
            ((ViewPager) VideoPage.find(root, R.id.vz_detail_pager)).setCurrentItem(1);
            AppHarness.idle(300);
            View bar = VideoPage.find(root, R.id.comment_bottom_ly);
            System.out.println("bar vis " + bar.getVisibility());
            bar.performClick();
            AppHarness.idle(300);
            System.out.println("login started: " + shadowOf(page).getNextStartedActivity());
            VideoPage.login();
            bar.performClick();
            AppHarness.idle(500);
            for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                System.out.println("frag " + f + " children " + f.getChildFragmentManager().getFragments());
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof CommentFragment) {
                        try { ((CommentFragment) c).showCommentDialog(); CommentDialog d = ((CommentFragment) c).dialog; System.out.println("dialog " + d + " added " + d.isAdded());
                          d.show(page.getSupportFragmentManager(), "x"); } catch (Throwable t) { t.printStackTrace(System.out); }
                    }
                }
            }
            AppHarness.idle(300);
            TextView ed = (TextView) VideoPage.windowView(R.id.comment_ed);
            System.out.println("edit " + ed + " windows " + VideoPage.windows() + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " logged " + com.dallevex.videozone.module.login.LoginHelper2.isLoggedIn());
            VideoPage.enter(ed, "  ");
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            VideoPage.enter(ed, "第一条评论");
            RecyclerView rv = (RecyclerView) VideoPage.find(root, R.id.comment_rv);
            System.out.println("rows " + rv.getAdapter().getItemCount() + " texts " + AppHarness.texts(rv));
            System.out.println("tabs " + AppHarness.texts(VideoPage.find(root, R.id.vz_detail_tab)));
            System.out.println("comments " + server.store.comments.get(server.store.comments.size() - 1));
            // like row 2
            VideoPage.find(rv, R.id.comment_like_tv).performClick();
            AppHarness.idle(500);
            System.out.println("diggs " + server.store.commentDiggs + " like text " + ((TextView) VideoPage.find(rv, R.id.comment_like_tv)).getText());
            // load more
            for (int i = 0; i < 5; i++) { rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); AppHarness.idle(400); }
            System.out.println("rows after more " + rv.getAdapter().getItemCount());
            rv.scrollToPosition(0); AppHarness.idle(300);
            // menu
            VideoPage.nthView(rv, R.id.comment_root, 1).performClick();
            AppHarness.idle(300);
            TextView reply = VideoPage.windowText("回复");
            System.out.println("menu reply " + reply);
            if (reply != null) {
                reply.performClick(); AppHarness.idle(500);
                TextView ed2 = (TextView) VideoPage.windowView(R.id.comment_ed);
                System.out.println("hint " + ed2.getHint());
                VideoPage.enter(ed2, "回复一下");
                System.out.println("texts " + AppHarness.texts(rv));
            }
            VideoPage.nthView(rv, R.id.comment_root, 1).performClick();
            AppHarness.idle(300);
            TextView copy = VideoPage.windowText("复制");
            if (copy != null) { copy.performClick(); AppHarness.idle(200); }
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            VideoPage.nthView(rv, R.id.comment_root, 1).performClick();
            AppHarness.idle(300);
            TextView report = VideoPage.windowText("举报");
            if (report != null) { report.performClick(); AppHarness.idle(200); }
            android.content.Intent ri = shadowOf(page).getNextStartedActivity();
            System.out.println("report " + ri + " " + (ri == null ? null : ri.getExtras()));
            // reply thread
            View count = null;
            for (int i = 0; i < 20 && count == null; i++) { count = VideoPage.find(rv, R.id.comment_count); if (count == null || count.getVisibility() != View.VISIBLE) { count = null; rv.scrollBy(0, 300); AppHarness.idle(100);} }
            System.out.println("count " + (count == null ? null : ((TextView) count).getText()));
            count.performClick();
            AppHarness.idle(1500);
            System.out.println("all texts " + AppHarness.texts(root));
            VideoPage.logout();
        } finally {
            server.stop();
        }
    }
}
