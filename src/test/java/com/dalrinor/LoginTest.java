package com.dalrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.drp.StockRun;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /** At 360x640 the login screen shows the avatar; 免费试用 opens its page, 模拟帐户 asks and 确定 logs in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void trialPageAndSimulatedAccountFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View avatar = login.findViewById(R.id.login_circle_image_head_commen);
        assertTrue("the avatar out of reach", AppRun.reach(avatar));
        assertTrue(avatar.findViewById(R.id.img_circle_head).isShown());

        AppRun.tap(login.findViewById(R.id.tv_trial_experience));
        Intent page = AppRun.nextScreen(login, 20000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        AppRun.tap(login.findViewById(R.id.tv_quick_login));
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null
                && StockRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 20000));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent next = AppRun.nextScreen(login, 30000);
        assertNotNull(next);
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLogin());
    }
}
