/*
 * Changes the shadow ConnectivityManager's active network while the Home page is shown and sends
 * the connectivity broadcast after each change. The test checks that the notice text appears and
 * then goes away.
 */
package com.dallevex.videozone.network;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * a connectivity broadcast reaches NetworkStateReceiver from the manifest; the Home notice bar shows the lost
 * network and hides again when it comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest extends WithServer {

    private static final String NO_NETWORK = "网络连接不可用，请检查网络设置";

    @Test
    public void homeNoticeBarFollowsConnectivity() throws Exception {
        MainActivity main = AppHarness.launch();
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network set up for the launch is kept so it can be restored unchanged.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // The active network is changed before the broadcast because the intent carries no extras;
        // only the manager's active network tells the two broadcasts apart.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppHarness.waitForText(main, NO_NETWORK, 1000));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idles so the broadcast is handled before the texts are read, since nothing here waits
        // for the text to vanish.
        AppHarness.idle(200);
        assertFalse(AppHarness.texts(main.getWindow().getDecorView()).contains(NO_NETWORK));
    }
}
