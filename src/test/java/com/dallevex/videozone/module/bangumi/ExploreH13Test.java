package com.dallevex.videozone.module.bangumi;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreH13Test {

    static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View text(View v, String t) {
        if (v instanceof TextView && v.isShown() && t.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = text(g.getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void explore() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            click(text(main.getWindow().getDecorView(), "番剧"));
            AppHarness.idle(2000);
            System.out.println("TAB " + AppHarness.texts(main.getWindow().getDecorView()));
            RecyclerView strip = (RecyclerView) find(main.getWindow().getDecorView(), R.id.rv_bgi_recommend_content);
            System.out.println("strip " + strip);
            strip.getChildAt(0).performClick();
            Intent intent = AppHarness.waitForStartedActivity(main, 3000);
            System.out.println("intent " + intent + " " + intent.getExtras());
            Activity page = Robolectric.buildActivity(BangumiActivity.class, intent).setup().get();
            AppHarness.idle(3000);
            System.out.println("PAGE " + AppHarness.texts(page.getWindow().getDecorView()));
            View root = page.getWindow().getDecorView();
            // episode
            ((RecyclerView) find(root, R.id.episode_rv)).getChildAt(1).performClick();
            AppHarness.idle(1500);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d + " " + (d == null ? "" : AppHarness.texts(d.getWindow().getDecorView())));
            RecyclerView urls = (RecyclerView) find(d.getWindow().getDecorView(), R.id.dialog_play_rv);
            urls.getChildAt(0).performClick();
            AppHarness.idle(600);
            System.out.println("BROWSER " + shadowOf(page).getNextStartedActivity() + " " + d.isShowing());
            // related video
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            ((RecyclerView) find(root, R.id.bangumi_video_rv)).getChildAt(1).performClick();
            Intent vi = shadowOf(page).getNextStartedActivity();
            System.out.println("VIDEO " + vi + " " + (vi == null ? "" : vi.getExtras()));
            // follow logged out
            AppHarness.idle(600);
            find(root, R.id.bangumi_bottom_ly).performClick();
            System.out.println("FOLLOW " + shadowOf(page).getNextStartedActivity());
            // more
            AppHarness.idle(600);
            find(root, R.id.toolbar_share).performClick();
            AppHarness.idle(500);
            d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("MORE " + d + " " + (d == null ? "" : AppHarness.texts(d.getWindow().getDecorView())));
            d.dismiss();
            // staff tap
            RecyclerView prod = (RecyclerView) find(root, R.id.production_rv);
            prod.scrollToPosition(4);
            AppHarness.idle(300);
            prod.findViewHolderForAdapterPosition(4).itemView.performClick();
            AppHarness.idle(1000);
            System.out.println("STAFF " + ((android.support.v4.view.ViewPager) find(root, R.id.bangumi_pager)).getCurrentItem() + " " + AppHarness.texts(root));
            // tag tap
            ((android.support.v4.view.ViewPager) find(root, R.id.bangumi_pager)).setCurrentItem(0);
            AppHarness.idle(500);
            ViewGroup flow = (ViewGroup) find(root, R.id.flow_layout);
            System.out.println("FLOW " + flow.getChildCount());
            flow.getChildAt(0).performClick();
            AppHarness.idle(2000);
            System.out.println("TAG " + AppHarness.texts(page.getWindow().getDecorView()));
            page.onBackPressed();
            AppHarness.idle(1000);
            System.out.println("BACK " + AppHarness.texts(page.getWindow().getDecorView()));
            ((android.support.v4.view.ViewPager) find(root, R.id.bangumi_pager)).setCurrentItem(1);
            AppHarness.idle(1000);
            System.out.println("AROUND " + AppHarness.texts(page.getWindow().getDecorView()));

        } finally {
            server.stop();
        }
    }
}
