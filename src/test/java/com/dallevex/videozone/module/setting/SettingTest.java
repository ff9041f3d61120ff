/*
 * Walks the settings page reached from Mine against the test server, in one test that keeps using
 * the same page view. The push switch starts from the value the server holds for the user and is
 * saved back. The cache size reflects a file written into the cache directory and goes away after
 * a confirmed clear. About shows the version and its three links, and a confirmed logout returns
 * to the main tabs. About is left with back, so the later steps act on the settings page again.
 */
package com.dallevex.videozone.module.setting;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.main.MainActivity;
import com.dallevex.videozone.module.main.MainTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine's settings icon opens Settings: the push switch follows the server, the cache is measured and
 * cleared after its confirm, About shows the version and opens its three links, logout after its confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends WithServer {

    /** Starts the app, taps the Mine tab and its settings icon. */
    public static SettingFragment open(MainActivity main) throws InterruptedException {
        // The wait result is not checked; the clicks below need the tabs to be on screen. The Mine
        // label's parent view gets the click, and each idle lets the fragment change settle before
        // the top fragment is read.
        AppHarness.waitForText(main, "热门推荐", 5000);
        ((View) AppHarness.text(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        AppHarness.idle(300);
        AppHarness.find(main.getWindow().getDecorView(), R.id.img_common_toolbar_right).performClick();
        AppHarness.idle(800);
        return (SettingFragment) main.getTopFragment();
    }

    @Test
    public void settingsPushCacheAboutLogout() throws Exception {
        MainActivity main = AppHarness.launch();
        AppHarness.login();
        // Set before the page opens, so the switch's first state can only come from the server.
        server.store.push.put(10001L, SettingFragment.SWITCH_OFF);
        File junk = new File(main.getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        // Writes 300 KiB of zeros. The regex below accepts 300 to 399 KB, which leaves room for
        // other cache files; the size is the page's fourth text.
        out.write(new byte[300 * 1024]);
        out.close();
        SettingFragment setting = open(main);
        View page = setting.getView();

        assertEquals(SettingFragment.SWITCH_OFF, setting.pushState);
        // Clicking turns push from off to on: the server's value for user 10001 changes and a
        // toast reports it.
        AppHarness.find(page, R.id.comm_switch).performClick();
        AppHarness.idle(800);
        assertEquals(Integer.valueOf(SettingFragment.SWITCH_ON), server.store.push.get(10001L));
        assertEquals("已开启推送通知", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.texts(page).toString(), AppHarness.texts(page).get(3).matches("清除缓存（3\\d\\d\\.\\d+KB）"));
        // The debug entry is absent here, where test mode is not switched on.
        assertFalse(AppHarness.texts(page).contains("调试页面"));

        // The clear asks for confirmation first; the dialog's confirm button deletes the file, and
        // the label loses its size.
        AppHarness.find(page, R.id.setting_clear).performClick();
        AppHarness.idle(300);
        AppHarness.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除").performClick();
        AppHarness.idle(500);
        assertFalse(junk.exists());
        assertTrue(AppHarness.texts(page).contains("清除缓存"));

        // About is pushed as the top fragment, so its view is read from there.
        AppHarness.find(page, R.id.setting_about).performClick();
        AppHarness.idle(500);
        View about = ((Fragment) main.getTopFragment()).getView();
        assertTrue(AppHarness.texts(about).contains("V1.0.0"));
        // `urls` and `links` are parallel. Each click starts a browser whose `web_url` is the
        // server base plus the matching path.
        String[] urls = {"/h5/service", "/h5/copyright", "/h5/about"};
        int[] links = {R.id.dz_tv, R.id.yy_tv, R.id.hy_tv};
        for (int i = 0; i < links.length; i++) {
            AppHarness.find(about, links[i]).performClick();
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals("http://127.0.0.1:18080" + urls[i], browser.getStringExtra("web_url"));
        }
        // Back pops About, so the logout button below is again on the settings page.
        main.onBackPressed();
        AppHarness.idle(300);

        AppHarness.find(page, R.id.setting_logout).performClick();
        AppHarness.idle(300);
        // Logout asks for confirmation; after it, the user is logged out and the main tabs are on
        // top.
        Dialog confirm = ShadowDialog.getLatestDialog();
        List<String> texts = AppHarness.texts(confirm.getWindow().getDecorView());
        assertTrue(texts.contains("确定退出当前账号吗？"));
        AppHarness.text(confirm.getWindow().getDecorView(), "退出登录").performClick();
        AppHarness.idle(500);
        assertFalse(LoginHelper2.isLoggedIn());
        assertTrue(main.getTopFragment() instanceof MainTabFragment);
    }
}
