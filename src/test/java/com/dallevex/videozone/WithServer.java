package com.dallevex.videozone;

import org.junit.After;
import org.junit.Before;

import com.dallevex.videozone.module.login.LoginSteps;

import stubserver.StubServer;

/**
 * A test against the replacement server: a fresh one is started before each test, and after it the user is
 * logged out, the login steps' state reset and the server stopped. A subclass's own @Before runs after the
 * start, its @After before the stop.
 */
public abstract class WithServer {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() throws Exception {
        LoginSteps.reset();
        server.stop();
    }
}
