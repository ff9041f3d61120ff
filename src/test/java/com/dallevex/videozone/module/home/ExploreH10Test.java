package com.dallevex.videozone.module.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.main.MainActivity;
import com.huyaudbunify.util.Sha1Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreH10Test {

    static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void dump(RecyclerView rv) {
        System.out.println("adapter count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            System.out.println(" row " + rv.getChildAdapterPosition(c) + " " + AppHarness.texts(c));
        }
    }

    static View row(RecyclerView rv, int pos) throws Exception {
        rv.scrollToPosition(pos);
        AppHarness.idle(100);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static void printIntent(String what, Intent i) {
        System.out.println(what + " -> " + (i == null ? null : i.getComponent().getShortClassName() + " " + i.getExtras()));
    }

    @Test
    public void explore() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            RecyclerView rv = (RecyclerView) find(main.getWindow().getDecorView(), R.id.refresh_rv);
            dump(rv);
            // logged out: follow icon on a recommend card
            View rec = row(rv, 1);
            RecyclerView inner = (RecyclerView) find(rec, R.id.rv_recommend_content);
            View card = inner.getChildAt(2);
            System.out.println("card " + AppHarness.texts(card));
            ImageView fo = (ImageView) find(card, R.id.img_home_recommend_follow);
            System.out.println("icon " + icon(fo) + " normal=" + R.drawable.ic_home_follow_normal);
            fo.performClick();
            AppHarness.idle(300);
            printIntent("follow logged out", shadowOf(main).getNextStartedActivity());
            // follow header logged out
            View followRow = row(rv, 0);
            find(followRow, R.id.view_follow_header).performClick();
            AppHarness.idle(600);
            printIntent("follow header logged out", shadowOf(main).getNextStartedActivity());
            find(followRow, R.id.view_follow_empty).performClick();
            AppHarness.idle(600);
            printIntent("follow empty", shadowOf(main).getNextStartedActivity());

            // log in
            System.setProperty("stub.login.user", "xiaolu");
            System.setProperty("stub.login.password", "abc123");
            System.setProperty("stub.login.uid", "90001");
            LoginHelper.loginWeixinWithToken("xiaolu", Sha1Util.SHA1("abc123"));
            for (int i = 0; i < 50 && !LoginHelper2.isLoggedIn(); i++) AppHarness.idle(100);
            System.out.println("logged in " + LoginHelper2.isLoggedIn() + " uid " + LoginHelper2.getUserId());
            AppHarness.idle(1500);
            dump(rv);
            followRow = row(rv, 0);
            RecyclerView followList = (RecyclerView) find(followRow, R.id.rv_follow_content);
            System.out.println("follow cells " + followList.getAdapter().getItemCount() + " vis " + followList.getVisibility());
            dump(followList);
            // follow a recommend card
            rec = row(rv, 1);
            inner = (RecyclerView) find(rec, R.id.rv_recommend_content);
            card = inner.getChildAt(2);
            fo = (ImageView) find(card, R.id.img_home_recommend_follow);
            System.out.println("card " + AppHarness.texts(card) + " icon " + icon(fo) + " sel=" + R.drawable.ic_home_follow_selected);
            fo.performClick();
            AppHarness.idle(1500);
            System.out.println("after follow icon " + icon(fo) + " server follows " + server.store.follows);
            followRow = row(rv, 0);
            followList = (RecyclerView) find(followRow, R.id.rv_follow_content);
            dump(followList);
            // tap follow header / item / add
            find(followRow, R.id.view_follow_header).performClick();
            AppHarness.idle(600);
            printIntent("follow header", shadowOf(main).getNextStartedActivity());
            followList.getChildAt(0).performClick();
            AppHarness.idle(600);
            printIntent("follow item", shadowOf(main).getNextStartedActivity());
            find(card, R.id.img_home_recommend_logo).performClick();
            AppHarness.idle(600);
            card.performClick();
            AppHarness.idle(600);
            printIntent("recommend card", shadowOf(main).getNextStartedActivity());
            // unfollow
            fo.performClick();
            AppHarness.idle(1500);
            System.out.println("after unfollow icon " + icon(fo) + " server follows " + server.store.follows);
            followRow = row(rv, 0);
            followList = (RecyclerView) find(followRow, R.id.rv_follow_content);
            dump(followList);
            // logout
            LoginHelper.logoutAll();
            AppHarness.idle(1500);
            followRow = row(rv, 0);
            System.out.println("after logout " + AppHarness.texts(followRow));
            dump(rv);
            // search bar
            find(main.getWindow().getDecorView(), R.id.view_main_search_home).performClick();
            AppHarness.idle(600);
            printIntent("search bar", shadowOf(main).getNextStartedActivity());
            // video card
            View video = row(rv, 5);
            System.out.println("video row " + AppHarness.texts(video));
            find(video, R.id.item_home_root).performClick();
            AppHarness.idle(600);
            printIntent("video", shadowOf(main).getNextStartedActivity());
            // recommend header
            rec = row(rv, 2);
            find(rec, R.id.view_recommend_header).performClick();
            AppHarness.idle(600);
            System.out.println("top fragment " + main.getTopFragment());
            System.out.println("SCREEN " + AppHarness.texts(main.getWindow().getDecorView()));
        } finally {
            server.stop();
        }
    }
}
