package com.dallevex.videozone.module.vzdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the video page as a user does (launcher, Home, a video card) and plays it: the host gives the
 * player's TextureView its surface, and the looper clock is the video's clock.
 */
public final class VideoPage {

    private static ActivityController<VzDetailActivity> shown;

    private VideoPage() {
    }

    /** Wi-Fi, or mobile data when false. */
    public static void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Starts the app and taps the {@code n}th video card of the Home feed (0 = 【MAD】夏日祭的烟火, 20001). */
    public static VzDetailActivity open(int n) throws Exception {
        MainActivity main = AppHarness.launch();
        AppHarness.waitForText(main, "热门推荐", 5000);
        RecyclerView list = (RecyclerView) AppHarness.find(main.getWindow().getDecorView(), R.id.refresh_rv);
        View card = null;
        for (int i = 0; i < 30 && card == null; i++) {
            card = nthView(list, R.id.item_home_root, n);
            list.scrollBy(0, 300);
            AppHarness.idle(50);
        }
        AppHarness.tap(card);
        shown = Robolectric.buildActivity(VzDetailActivity.class, AppHarness.waitForStartedActivity(main, 3000)).setup();
        AppHarness.idle(1500);
        return shown.get();
    }

    /** Leaves the page (back out of it: it is paused, stopped and destroyed). */
    public static void leave() throws InterruptedException {
        shown.pause().stop().destroy();
        AppHarness.idle(100);
    }

    public static CMediaPlayerView player(Activity page) {
        return (CMediaPlayerView) AppHarness.find(page.getWindow().getDecorView(), R.id.detail_playerView);
    }

    /** Gives the player's new TextureView its surface, as the window would, and lets it prepare. */
    public static void surface(Activity page) throws InterruptedException {
        TextureView view = texture(page.getWindow().getDecorView());
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        AppHarness.idle(800);
    }

    /** Lets the video's clock run. */
    public static void play(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppHarness.idle(100);
    }

    /** The root views of the shown windows (activities, dialogs, popups), newest last. */
    @SuppressWarnings("unchecked")
    public static java.util.List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new java.util.ArrayList<View>((java.util.List<View>) views.get(instance));
    }

    /** The shown TextView with this text in the newest window that has one. */
    public static TextView windowText(String text) throws Exception {
        java.util.List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = AppHarness.text(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with this id in the newest window that has one. */
    public static View windowView(int id) throws Exception {
        java.util.List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = AppHarness.find(roots.get(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types text into a field and presses Enter, as the keyboard does. */
    public static void enter(TextView field, String text) throws InterruptedException {
        field.setText(text);
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        AppHarness.idle(600);
    }

    /** The view with this id that holds the given text (a list row). */
    public static View rowWith(View view, int id, String text) {
        for (View row : AppHarness.all(view, id)) {
            if (AppHarness.text(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    public static View nthView(View view, int id, int n) {
        java.util.List<View> out = AppHarness.all(view, id);
        return out.size() > n ? out.get(n) : null;
    }

    private static TextureView texture(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextureView found = texture(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
