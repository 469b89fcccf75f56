package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.user.controller.activity.UserInfoActivity;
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
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The company tree: 联系人 → the company → a department (an empty one says so) → a colleague's profile: call, mail, chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CompanyTreeTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    private void department(long id, String name) throws Exception {
        JsonObject dept = new JsonObject();
        dept.addProperty("id", id);
        dept.addProperty("company_id", 1);
        dept.addProperty("dept_name", name);
        dept.addProperty("main_id", 1);
        dept.addProperty("dept_order", id);
        dept.addProperty("managers", "");
        dept.addProperty("system_type", 0);
        dept.addProperty("insert_time", 0);
        dept.addProperty("is_delete", 0);
        AppRun.serverPost(servers.getServerUrl() + "/Department/Dept", dept);
    }

    private static Activity open(Intent start) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        Screens.until(Screens::settled, 20000);
        return screen;
    }

    @Test
    public void colleagueIsFoundThroughTheDepartments() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject li = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        JsonArray tel = new JsonArray();
        tel.add("13900000002");
        JsonArray mail = new JsonArray();
        mail.add("lisi@example.com");
        li.remove("token");
        li.add("tel", tel);
        li.add("email_info", mail);
        AppRun.serverPost(servers.getServerUrl() + "/Department/User/" + li.get("id").getAsString(), li);
        department(2, "销售部");
        department(3, "财务部");
        JsonObject member = new JsonObject();
        member.addProperty("uid", li.get("id").getAsLong());
        member.addProperty("dept_id", 2);
        member.addProperty("order", 0);
        member.addProperty("is_system", 0);
        member.addProperty("is_delete", 0);
        AppRun.serverPost(servers.getServerUrl() + "/Department/UserDept", member);
        Main2Activity main = AppRun.main("13800000001", "secret1");

        ViewGroup companies = (ViewGroup) AppRun.tab(main, TabHostOptions.TAB_USER).findViewById(R.id.rl_layout_depart);
        assertTrue(AppRun.reach(companies.getChildAt(0))); // the company's entry, 组织结构
        assertEquals("组织结构", ((TextView) companies.getChildAt(0).findViewById(R.id.tv_depart_desc)).getText().toString());
        StockRun.press(companies.getChildAt(0));
        Activity company = open(AppRun.nextScreen(main, 20000));
        RecyclerView list = (RecyclerView) company.findViewById(R.id.listview_deptusers);
        StockRun.press(Screens.rowIn(list, "财务部"));
        Activity empty = open(AppRun.nextScreen(company, 20000));
        assertTrue(Screens.until(() -> empty.findViewById(R.id.common_prompt_layout).getVisibility() == View.VISIBLE, 20000));
        assertEquals("暂时没有任何联系人", ((TextView) empty.findViewById(R.id.prompt_desc_tv)).getText().toString());

        StockRun.press(Screens.rowIn(list, "销售部"));
        Activity sales = open(AppRun.nextScreen(company, 20000));
        assertEquals("销售部", ((TextView) sales.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView path = (RecyclerView) sales.findViewById(R.id.lv_navication);
        assertNotNull(Screens.rowIn(path, "销售部"));
        View row = Screens.rowIn((RecyclerView) sales.findViewById(R.id.listview_deptusers), "李四");
        Screens.oneAvatar(row); // 李四 once, beside one avatar
        assertEquals(1, Screens.shownText(row, "李四"));
        assertTrue(row.getHeight() < 150); // one row a phone's finger wide, not a stack
        View rowDial = row.findViewById(R.id.rl_dail); // the row's dial: its numbers, then the dialer
        assertTrue(AppRun.reach(rowDial));
        StockRun.press(rowDial);
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        assertTrue(Screens.pickInDialog("13900000002"));
        Intent dialed = Shadows.shadowOf(sales).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialed.getAction());
        assertEquals("tel:13900000002", dialed.getData().toString());
        StockRun.press(row);
        UserInfoActivity profile = (UserInfoActivity) open(AppRun.nextScreen(sales, 20000));
        assertTrue(Screens.until(() -> Screens.textIn(profile.getWindow().getDecorView(), "13900000002") != null, 20000));

        StockRun.touch(profile.getWindow().getDecorView(), "13900000002");
        Screens.pickInDialog("拨打电话");
        Intent dial = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getData().toString());
        StockRun.touch(profile.getWindow().getDecorView(), "lisi@example.com");
        Intent mailTo = AppRun.nextScreen(profile, 20000);
        assertNotNull(mailTo);
        StockRun.press(profile.findViewById(R.id.start_chat));
        Intent chat = AppRun.nextScreen(profile, 20000);
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(li.get("id").getAsString(), chat.getStringExtra("INTENT_SESSION_ID"));
    }
}
