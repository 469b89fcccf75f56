package com.dalrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TabHost;

import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A login typed into the login screen, answered by the server stand-in, opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class LoginTest {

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
    public void loginOpensTheMainScreenWithItsTabs() throws Exception {
        LoginActivity login = AppRun.login("13800000001", "secret1");
        Intent next = AppRun.nextScreen(login, 30000);
        assertNotNull(next);
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLogin());

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(TabHostOptions.values().length, tabs.getTabWidget().getTabCount());
    }
}
