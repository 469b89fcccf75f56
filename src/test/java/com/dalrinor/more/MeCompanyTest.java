package com.dalrinor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.CompanyInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.HttpStandIn;
import standin.StandIns;

/**
 * An account in two companies: the login asks which one and logs in to the one picked; the me tab's
 * company switch then logs in to the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MeCompanyTest {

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
    public void loginPicksACompanyAndTheMeTabSwitches() throws Exception {
        JsonObject second = new JsonObject(); // the second company, as its server holds it
        second.addProperty("id", 2);
        second.addProperty("companyName", "Second company");
        second.addProperty("status", 3);
        second.addProperty("type_text", "公司");
        second.addProperty("type_id", 1);
        JsonArray members = new JsonArray();
        members.add("13800000075");
        second.add("members", members);
        AppRun.serverPost(servers.getServerUrl() + HttpStandIn.COMPANY_PATH, second);

        Intent pick = AppRun.nextScreen(AppRun.login("13800000075", "secret75"), 30000);
        assertEquals(CompanyInfoActivity.class.getName(), pick.getComponent().getClassName());
        CompanyInfoActivity picker = Robolectric.buildActivity(CompanyInfoActivity.class, pick).setup().get();
        ListView companies = (ListView) picker.findViewById(R.id.lv_company);
        AppRun.until(() -> companies.getCount() == 3, 20000);
        assertEquals(3, companies.getCount()); // the header and the two companies
        companies.performItemClick(companies.getChildAt(2), 2, 2); // Second company
        Intent opened = AppRun.nextScreen(picker, 30000);
        assertEquals(Main2Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", UserManager.getInstance().getLoginUser().getCompanyId());
        assertEquals("Second company", UserManager.getInstance().getLoginUser().getCompanyName());

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, opened).setup().get();
        AppRun.idle(1000);
        View tab = AppRun.tab(main, TabHostOptions.TAB_CONFIG);
        ListView entries = (ListView) tab.findViewById(R.id.more_list);
        entries.performItemClick(entries.getChildAt(1), 1, 1); // 切换主体
        CompanyInfoActivity switcher = Robolectric.buildActivity(CompanyInfoActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        ListView list = (ListView) switcher.findViewById(R.id.lv_company);
        AppRun.until(() -> list.getCount() == 2, 20000);
        assertEquals(2, list.getCount());
        while (Shadows.shadowOf(switcher).getNextStartedActivity() != null) {
            // screens the login started before (the started list is the application's): passed over
        }
        list.performItemClick(list.getChildAt(0), 0, 0); // Stand-in company
        Intent back = AppRun.nextScreen(switcher, 30000);
        assertNotNull(back);
        assertEquals(Main2Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", UserManager.getInstance().getLoginUser().getCompanyId());
        assertEquals("Stand-in company", UserManager.getInstance().getLoginUser().getCompanyName());
    }
}
