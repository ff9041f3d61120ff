/*
 * Walks the Mine tab in both login states and then logs out from the settings page. The first test
 * taps each row and checks which page or extra it starts, logging in through LoginSteps.login
 * between the logged-out and logged-in rows. The second first opens what depends on login state, a
 * video page from the Home list and the Bangumi tab's follow icon, then logs out and checks each
 * of them again along with the socket server's logout count.
 */
package com.dallevex.videozone.module.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.bangumi.BangumiSteps;
import com.dallevex.videozone.module.browser.BrowserActivity;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.user.UserDetailActivity;
import com.dallevex.videozone.module.user.info.UserInfoActivity;
import com.dallevex.videozone.module.vzdetail.VzDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dallevex.videozone.AppHarness.*;
import static com.dallevex.videozone.module.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * the Mine tab logged out and logged in, logout from the settings page: Mine, Home, the Bangumi tab
 * and an open video page show the logged-out state.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends WithServer {

    @Test
    public void mineTabRowsOpenTheirPages() throws Exception {
        MainActivity main = AppHarness.launch();
        openMine(main);
        assertTrue(AppHarness.texts(root(main)).containsAll(java.util.Arrays.asList("手机登录", "微信登录", "QQ登录")));
        // Logged out, the agreement text opens the browser and the my-bangumi row sends the user
        // to login instead.
        tap(main, R.id.txtAgree);
        started(main, BrowserActivity.class);
        tap(main, R.id.comItemViewBanmigu);
        started(main, LoginActivity.class);

        login(main);
        assertTrue(AppHarness.texts(root(main)).contains("喜欢看番"));
        android.view.View phone = find(root(main), R.id.login_phone);
        // The phone login row may be gone or only hidden once logged in; either passes.
        assertTrue(phone == null || !phone.isShown());
        tap(main, R.id.viewHeaderUserInfo);
        started(main, UserInfoActivity.class);
        tap(main, R.id.comItemViewPraise);
        // peek keeps the intent queued, so started can still take it after its extra is checked.
        Intent praise = shadowOf(main).peekNextStartedActivity();
        assertTrue(praise.getBooleanExtra("KEY_IS_PRAISE", false));
        started(main, UserDetailActivity.class);
        tap(main, R.id.comItemViewPublish);
        // The publish row opens the browser at the test server's h5/upload path.
        assertEquals("http://127.0.0.1:18080/h5/upload", shadowOf(main).peekNextStartedActivity().getStringExtra("web_url"));
        started(main, BrowserActivity.class);
        tap(main, R.id.comItemViewFeedback);
        // The feedback row starts no new activity here; the check finds its empty text counter in
        // the main window.
        assertTrue(AppHarness.texts(root(main)).contains("0/400"));
    }

    /**
     * Reads the resource id of the first shown card's follow icon; unlike the helper in
     * BangumiFragmentTest it takes the first child view, not an adapter position.
     */
    private static int followIcon(RecyclerView strip) {
        return shadowOf(((ImageView) strip.getChildAt(0).findViewById(R.id.img_main_bgi_recommend_follow)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void logoutFromSettingsShowsLoggedOutState() throws Exception {
        MainActivity main = AppHarness.launch();
        login(main);
        tap(text(root(main), "首页"));
        RecyclerView home = (RecyclerView) find(root(main), R.id.refresh_rv);
        assertTrue(AppHarness.texts(home).contains("我的追番"));
        // Row 4, item 0 of the Home list is the entry expected to open a video page.
        BangumiSteps.tapRow(home, 4, 0);
        VzDetailActivity page = AppHarness.started(main, VzDetailActivity.class);
        AppHarness.idle(1500);
        // The danmu field is held across the logout so the same view's hint can be checked
        // afterwards.
        EditText danmu = (EditText) find(root(page), R.id.danmu_ed);
        assertEquals("发个弹幕吧", danmu.getHint().toString());
        BangumiSteps.openBangumiTab(main);
        assertEquals(R.drawable.ic_home_follow_selected,   // 小鹿 follows 星之海
                followIcon((RecyclerView) find(root(main), R.id.rv_bgi_recommend_content)));

        openMine(main);
        tap(main, R.id.img_common_toolbar_right);
        tap(main, R.id.setting_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle(800);

        assertTrue(AppHarness.waitForText(main, "手机登录", 3000));
        assertTrue(!LoginHelper2.isLoggedIn() && LoginHelper2.getUserId() == 0);
        // Exactly one logout must reach the socket server.
        assertEquals(1, server.socket.logouts.get());
        assertEquals("登录后才能发弹幕哦", danmu.getHint().toString());
        // Logged out, tapping the danmu area sends the user to login.
        tap(page, R.id.danmu_ly);
        started(page, LoginActivity.class);
        BangumiSteps.openBangumiTab(main);
        assertEquals(R.drawable.ic_home_follow_normal, followIcon((RecyclerView) find(root(main), R.id.rv_bgi_recommend_content)));
        tap(text(root(main), "首页"));
        // Home's followed section shows its empty message once logged out.
        assertTrue(AppHarness.waitForText(main, "还没有追番，去番剧页看看吧", 3000));
    }
}
