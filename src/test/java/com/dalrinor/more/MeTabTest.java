package com.dalrinor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.EditPassWordActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.CompanyInfoActivity;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.dalrinor.user.controller.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The me tab shows the user and opens the profile, the password change and the company switch, and logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MeTabTest {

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
    public void meTabEntriesOpenTheirScreens() throws Exception {
        String me = AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan").get("id").getAsString();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        View tab = AppRun.tab(main, TabHostOptions.TAB_CONFIG);
        AppRun.until(() -> "张三".equals(((TextView) tab.findViewById(R.id.more_user_name)).getText().toString()), 20000);
        assertEquals("张三", ((TextView) tab.findViewById(R.id.more_user_name)).getText().toString());

        tab.findViewById(R.id.more_user_layout).performClick();
        Intent profile = AppRun.nextScreen(main, 20000);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getStringExtra("uid"));

        ListView entries = (ListView) tab.findViewById(R.id.more_list);
        Class<?>[] screens = {EditPassWordActivity.class, CompanyInfoActivity.class, LoginActivity.class};
        for (int i = 0; i < screens.length; i++) {
            entries.performItemClick(entries.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), AppRun.nextScreen(main, 20000).getComponent().getClassName());
        }
        assertTrue(main.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
