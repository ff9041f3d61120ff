/*
 * Reads the hub's login, heartbeat and logout counts before each step and waits for them to rise
 * by one, so events from earlier in the run do not count. Each check polls while idling rather
 * than asserting at once.
 */
package com.dallevex.videozone.security;

import android.os.Looper;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.SocketHub;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * after login the websocket logs in to the server, heartbeats every 15 s (AES once the server hands out a key)
 * and logs out with the user; a tick-out from the server logs the user out and asks for a new login.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketSessionTest extends WithServer {

    /**
     * Polls up to 100 times, idling 50 ms each time; the assert needs the exact value, so a count
     * that overshoots also fails.
     */
    private static void waitFor(AtomicInteger counter, int value) throws InterruptedException {
        for (int i = 0; i < 100 && counter.get() < value; i++) {
            AppHarness.idle(50);
        }
        assertEquals(value, counter.get());
    }

    @Test
    public void sessionFollowsLoginWithEncryptedHeartbeats() throws Exception {
        // The key is set before launch so the hub already has it when the app's socket logs in.
        server.socket.key = "h8key";
        AppHarness.launch();
        // The baselines are read after launch, so only events caused by the login and later steps
        // count.
        int logins = server.socket.logins.get();
        int heartbeats = server.socket.heartbeats.get();
        int logouts = server.socket.logouts.get();
        AppHarness.login();
        waitFor(server.socket.logins, logins + 1);
        assertEquals("vz10001", server.socket.sessions.get(server.socket.sessions.size() - 1).vzUid);

        // Moves the main looper's clock forward by the 15 s heartbeat period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(server.socket.heartbeats, heartbeats + 1);

        LoginHelper.logoutAll();
        waitFor(server.socket.logouts, logouts + 1);
    }

    @Test
    public void droppedSessionClosesTheSocketNormally() throws Exception {
        AppHarness.launch();
        int logins = server.socket.logins.get();
        AppHarness.login();
        waitFor(server.socket.logins, logins + 1);
        SocketHub.Session session = server.socket.sessions.get(server.socket.sessions.size() - 1);

        LoginHelper.disconnectSession();
        // closeCode stays 0 until the hub sees the socket close; 1000 is the WebSocket
        // normal-closure code.
        for (int i = 0; i < 100 && session.closeCode == 0; i++) {
            AppHarness.idle(50);
        }
        assertEquals(1000, session.closeCode);
    }

    @Test
    public void tickOutLogsUserOutAndAsksForLogin() throws Exception {
        MainActivity main = AppHarness.launch();
        int logins = server.socket.logins.get();
        AppHarness.login();
        waitFor(server.socket.logins, logins + 1);

        server.socket.pushTickOut();
        // The tick-out's effects (the logout, the toast and the login page) are checked after
        // idling 500 ms.
        AppHarness.idle(500);
        assertFalse(LoginHelper.isLoggedIn());
        assertEquals("你的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
