package com.dalrinor.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * A reminder that a colleague set on my business chance: the chance shows it counted ("1个提醒"), its row
 * shows its time of day and repeat kind, and deleting it there takes it off the server and the count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RemindCountTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    private JsonArray stored(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(servers.getServerUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }

    @Test
    public void colleaguesReminderIsCountedOnTheChance() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000082", "secret82", "Lin", "lin");
        Main2Activity main = AppRun.main("13800000082", "secret82");
        long me = Long.parseLong(UserManager.getInstance().getLoginUser().getId());
        JsonObject customer = new JsonObject(); // my customer and its chance, as a colleague's app created them
        customer.addProperty("name", "Westgate Mill");
        customer.addProperty("owner_uid", me);
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        long cid = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", create).get("id").getAsLong();
        JsonObject chance = new JsonObject();
        chance.addProperty("name", "Grain silo");
        chance.addProperty("owner_uid", me);
        chance.addProperty("flow_id", 1); // the standard sales process
        chance.addProperty("expected_time", 0);
        chance.addProperty("expected_money", 0);
        long bid = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + cid + "/business", chance).get("id").getAsLong();
        long start = System.currentTimeMillis() + 3600_000L;
        JsonObject remind = new JsonObject();
        remind.addProperty("relation_module", 23);
        remind.addProperty("relation_id", bid);
        remind.addProperty("remind_content", "check the silo quote");
        remind.addProperty("remind_start_time", start);
        JsonObject rule = new JsonObject();
        rule.addProperty("type", 1);
        rule.addProperty("remind_end_time", 0);
        remind.add("remind_rule", rule);
        AppRun.serverPost(servers.getServerUrl() + "/remind", remind);

        Activity customers = RemindRun.open(AppRun.workModule(main, "crm\\.customer"));
        RemindRun.tap(customers, "Westgate Mill");
        RemindRun.tap(customers, "Westgate Mill");
        Activity detail = RemindRun.next(customers);
        RemindRun.tap(detail, "商机(1)");
        RemindRun.tap(detail, "Grain silo");
        Activity opened = RemindRun.next(RemindRun.next(detail)); // through the chance's permission check
        RemindRun.tap(opened, "1个提醒");
        Activity list = RemindRun.next(opened);
        assertNotNull(RemindRun.text(list, new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(start))));
        assertNotNull(RemindRun.text(list, "每日"));
        View row = RemindRun.text(list, "check the silo quote");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AppRun.idle(300);
        RemindRun.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        ListView sheet = (ListView) RemindRun.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView).get(0);
        AppRun.idle(300);
        sheet.performItemClick(sheet.getChildAt(0), 0, 0); // 确定
        AppRun.idle(500);
        assertEquals(0, stored("/remind").size());
        assertEquals(0, AppRun.serverGet(servers.getServerUrl() + "/salecrm/customer/business/" + bid).get("remind_num").getAsInt());
    }
}
