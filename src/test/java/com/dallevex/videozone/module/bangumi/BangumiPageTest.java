/*
 * Drives the bangumi page against the replacement server. Each test opens it through
 * BangumiSteps.openPageFromTab, which launches the app, taps a card on the Bangumi tab and builds
 * the BangumiActivity that the card starts. The page's taps are then checked through the intents
 * it starts, the dialogs it shows and the server store's follow lists. The started activities are
 * not built, so the page stays the screen under test. The second test starts logged out and logs
 * in partway through.
 */
package com.dallevex.videozone.module.bangumi;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.browser.BrowserActivity;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;
import com.dallevex.videozone.ui.widget.dialog.BangumiPlayDialog;
import com.dallevex.videozone.ui.widget.dialog.MenuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.tap;
import static com.dallevex.videozone.module.bangumi.BangumiSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * a card of the Bangumi tab opens the bangumi page: its detail tab, the play-source dialog, related videos,
 * the follow bar and the more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BangumiPageTest extends WithServer {

    @Test
    public void tabCardOpensDetailWithPlayerEpisodesSourcesAndRelatedVideos() throws Exception {
        BangumiActivity page = BangumiSteps.openPageFromTab(0);
        View root = root(page);

        // The detail comes from the server on a background thread, so this waits up to 5 s for one
        // of its texts and then checks the rest at once.
        assertTrue(AppHarness.waitForText(page, "每周六更新，共12话", 5000));
        assertTrue(AppHarness.texts(root).containsAll(Arrays.asList("星之海", "2024-04-06", "青空工作室", "9.2", "手书：星之海", "追番")));

        // Row 1 is the second episode, which is why the dialog shows 第2话.
        tapRow((RecyclerView) find(root, R.id.episode_rv), 1, 1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BangumiPlayDialog && dialog.isShowing());
        List<String> dialogTexts = AppHarness.texts(dialog.getWindow().getDecorView());
        assertTrue(dialogTexts.containsAll(Arrays.asList("第2话", "站内播放", "合作网站")));
        // The browser intent is read straight after the tap, so no extra wait is given; its
        // expected URL is built from the server store's base address.
        tapRow((RecyclerView) find(dialog.getWindow().getDecorView(), R.id.dialog_play_rv), 1, 0);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.store.base + "h5/play/3000102?origin=2", browser.getStringExtra("web_url"));
        // The dialog is dismissed so later taps reach the page and the next getLatestDialog
        // returns the menu.
        dialog.dismiss();

        tapRow((RecyclerView) find(root, R.id.bangumi_video_rv), 1, 0);
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VzDetailActivity.class.getName(), video.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail here.
        assertEquals(20011L, video.getLongExtra("objectId", 0));
        assertEquals(200111L, video.getLongExtra("pageId", 0));

        tap(find(root, R.id.toolbar_share), 300);
        List<String> menu = AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MenuDialog && menu.containsAll(Arrays.asList("微信", "举报")));
    }

    @Test
    public void followBarAsksLoggedOutUserToLogInAndFollowsOnceLoggedIn() throws Exception {
        BangumiActivity page = BangumiSteps.openPageFromTab(2);   // 料理之王, not followed by 小鹿
        // While logged out, the follow bar starts LoginActivity instead of following.
        tap(find(root(page), R.id.bangumi_bottom_ly), 200);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppHarness.login();
        // Now signed in as user 10001, the key of the store's follows map, the same bar follows
        // 30004; the 1000 ms covers the request and the bar's change of text.
        tap(find(root(page), R.id.bangumi_bottom_ly), 1000);
        assertTrue(server.store.follows.get(10001L).contains(30004L));
        assertTrue(AppHarness.texts(root(page)).contains("已追番"));

        tap(find(root(page), R.id.bangumi_bottom_ly), 1000);
        assertFalse(server.store.follows.get(10001L).contains(30004L));
        // List contains compares whole strings, so 已追番 cannot satisfy this check; the bar must
        // read 追番 again.
        assertTrue(AppHarness.texts(root(page)).contains("追番"));
    }
}
