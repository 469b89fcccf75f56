package com.dalrinor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalrinor.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A login that the server refuses (a wrong password) keeps the login screen and logs nobody in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusedTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() throws Exception {
        AppRun.serverLogin(servers.getServerUrl(), "13800000003", "right");
        assertNull(AppRun.nextScreen(AppRun.login("13800000003", "wrong"), 5000));
        assertFalse(UserManager.getInstance().isLogin());
    }
}
