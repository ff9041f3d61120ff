package com.dallevex.videozone.module.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.main.MainActivity;
import com.google.gson.JsonObject;
import com.huyaudbunify.util.Sha1Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreSearchH10Test {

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

    static void dump(String what, RecyclerView rv) {
        System.out.println(what + ": vis " + rv.getVisibility() + " count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            System.out.println("   " + rv.getChildAdapterPosition(c) + " " + AppHarness.texts(c));
        }
    }

    static void tick(long ms) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppHarness.idle(ms);
    }

    @Test
    public void explore() throws Exception {
        StubServer server = AppHarness.startServer();
        for (int i = 1; i <= 10; i++) {
            JsonObject b = server.store.bangumi.get(30001L).deepCopy();
            b.addProperty("seasonId", 30100 + i);
            b.addProperty("title", "星之海 第" + (i + 1) + "季");
            server.store.bangumi.put(30100L + i, b);
        }
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.waitForText(main, "热门推荐", 5000);
            find(main.getWindow().getDecorView(), R.id.view_main_search_home).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            SearchActivity act = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            tick(1500);
            View root = act.getWindow().getDecorView();
            RecyclerView rec = (RecyclerView) find(root, R.id.recyclerViewRecBangumi);
            RecyclerView content = (RecyclerView) find(root, R.id.recyclerViewSearchContent);
            RecyclerView history = (RecyclerView) find(root, R.id.recyclerViewHistory);
            View historyLayout = find(root, R.id.searchHistoryLayout);
            View empty = find(root, R.id.llNoBangumiLayout);
            SearchView sv = (SearchView) find(root, R.id.searchView);
            dump("rec", rec);
            System.out.println("SCREEN " + AppHarness.texts(root));
            // empty submit
            sv.setQuery("", true);
            tick(500);
            System.out.println("after empty submit SCREEN " + AppHarness.texts(root));
            // search
            sv.setQuery("星之海", true);
            tick(1500);
            dump("content", content);
            dump("rec", rec);
            content.scrollBy(0, 3000);
            tick(1500);
            content.scrollBy(0, 3000);
            tick(1500);
            dump("content after scroll", content);
            System.out.println("SCREEN " + AppHarness.texts(root));
            sv.setQuery("料理", true);
            tick(1500);
            sv.setQuery("不存在的番", true);
            tick(1500);
            System.out.println("empty vis " + empty.getVisibility() + " SCREEN " + AppHarness.texts(root));
            sv.setQuery("星之海", true);
            tick(1500);
            // history overlay
            View src = find(sv, R.id.search_src_text);
            src.requestFocus();
            tick(800);
            System.out.println("history vis " + historyLayout.getVisibility() + " ty " + historyLayout.getTranslationY());
            dump("history", history);
            // remove one
            View row = history.getChildAt(2);
            System.out.println("remove " + AppHarness.texts(row));
            find(row, R.id.imgSearchClose).performClick();
            tick(800);
            dump("history", history);
            // tap one
            history.getChildAt(1).performClick();
            tick(1500);
            System.out.println("history vis " + historyLayout.getVisibility() + " query " + sv.getQuery());
            dump("content", content);
            src.requestFocus();
            tick(800);
            System.out.println("history vis again " + historyLayout.getVisibility() + " ty " + historyLayout.getTranslationY());
            // clear
            find(history.getChildAt(0), R.id.txtClearHistorySearch).performClick();
            tick(800);
            System.out.println("after clear vis " + historyLayout.getVisibility());
            dump("history", history);
            // follow logged out
            sv.setQuery("料理", true);
            tick(1500);
            dump("content", content);
            View r0 = content.getChildAt(0);
            find(r0, R.id.item_follow_img).performClick();
            tick(600);
            Intent li = shadowOf(act).getNextStartedActivity();
            System.out.println("follow logged out -> " + li);
            System.setProperty("stub.login.user", "xiaolu");
            System.setProperty("stub.login.password", "abc123");
            System.setProperty("stub.login.uid", "90001");
            LoginHelper.loginWeixinWithToken("xiaolu", Sha1Util.SHA1("abc123"));
            for (int i = 0; i < 50 && !LoginHelper2.isLoggedIn(); i++) AppHarness.idle(100);
            tick(1000);
            ImageView fi = (ImageView) find(r0, R.id.item_follow_img);
            System.out.println("icon before " + shadowOf(fi.getDrawable()).getCreatedFromResId() + " followed=" + R.drawable.ic_followed_bangumi);
            fi.performClick();
            tick(1500);
            fi = (ImageView) find(content.getChildAt(0), R.id.item_follow_img);
            System.out.println("icon after " + shadowOf(fi.getDrawable()).getCreatedFromResId() + " follows " + server.store.follows);
            content.getChildAt(0).performClick();
            tick(600);
            Intent bi = shadowOf(act).getNextStartedActivity();
            System.out.println("open -> " + bi + " " + (bi == null ? null : bi.getExtras()));
            // error page
            server.stop();
            sv.setQuery("夏日", true);
            tick(3000);
            System.out.println("error SCREEN " + AppHarness.texts(root));
            server = AppHarness.startServer();
            View retry = find(root, R.id.refresh_tv);
            System.out.println("retry " + retry);
            if (retry != null) {
                retry.performClick();
                tick(2000);
            }
            System.out.println("after retry SCREEN " + AppHarness.texts(root));
            find(root, R.id.txtSearchCancel).performClick();
            tick(300);
            System.out.println("finishing " + act.isFinishing());
            LoginHelper.logoutAll();
        } finally {
            server.stop();
        }
    }
}
