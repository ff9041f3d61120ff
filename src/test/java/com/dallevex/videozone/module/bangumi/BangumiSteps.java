package com.dallevex.videozone.module.bangumi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.huyaudbunify.util.Sha1Util;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the bangumi tests: finding shown views, tapping as a user would (the clock moves on between
 * taps, as the app ignores a second start within 500 ms), the Bangumi tab and a bangumi page opened from it.
 */
public final class BangumiSteps {

    private BangumiSteps() {
    }

    /** The first shown view with this id under {@code root}. */
    public static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView with exactly this text under {@code root}. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown list under {@code root} whose adapter is a {@code type}. */
    public static RecyclerView findList(View root, Class<?> type) {
        if (root instanceof RecyclerView && root.isShown() && type.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable parent, then lets the app work for {@code ms}. */
    public static void tap(View view, long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHarness.idle(ms);
    }

    /** The row at {@code position} of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        AppHarness.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at {@code position} of a list, scrolling it into view first. */
    public static void tapRow(RecyclerView list, int position, long ms) throws InterruptedException {
        tap(row(list, position), ms);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the bottom tab 番剧 and waits for the channel rows. */
    public static void openBangumiTab(MainActivity main) throws InterruptedException {
        tap(findText(root(main), "番剧"), 200);
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
    }

    /** Builds the activity that {@code from} started last. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static MainActivity launch() throws Exception {
        return AppHarness.launch();
    }

    /** From the start: the Bangumi tab, then the card at {@code position} of its first channel row. */
    public static BangumiActivity openPageFromTab(int position) throws Exception {
        MainActivity main = launch();
        openBangumiTab(main);
        tapRow((RecyclerView) find(root(main), R.id.rv_bgi_recommend_content), position, 0);
        BangumiActivity page = started(main, BangumiActivity.class);
        AppHarness.idle(1500);
        return page;
    }

    /** Signs in as 小鹿 (user 10001, hyid 90001) through the sign-in stand-in, as the login page does. */
    public static void login() throws InterruptedException {
        System.setProperty("stub.login.user", "xiaolu");
        System.setProperty("stub.login.password", "secret1");
        System.setProperty("stub.login.uid", "90001");
        LoginHelper.loginWeixinWithToken("xiaolu", Sha1Util.SHA1("secret1"));
        long end = System.currentTimeMillis() + 5000;
        while (!LoginHelper.isLoggedIn() && System.currentTimeMillis() < end) {
            AppHarness.idle(50);
        }
        assertTrue(LoginHelper.isLoggedIn());
    }

    /** Ends the login of {@link #login()}, with the follow counters its follows left, and its account settings. */
    public static void logout() {
        if (LoginHelper.isLoggedIn()) {
            PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getFinishCountKey(), 0);
            PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getUnfinishCountKey(), 0);
            LoginHelper.logoutAll();
        }
        for (String key : new String[]{"stub.login.user", "stub.login.password", "stub.login.uid"}) {
            System.clearProperty(key);
        }
    }
}
