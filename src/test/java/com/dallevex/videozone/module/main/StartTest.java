package com.dallevex.videozone.module.main;

import com.dallevex.videozone.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * J1: the launcher opens the main screen, whose Home tab shows the server's feed under the three bottom tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void launcherOpensMainScreenWithHomeFeed() throws Exception {
        MainActivity main = AppHarness.launch();

        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        assertTrue(AppHarness.texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("首页", "番剧", "我的")));
    }
}
