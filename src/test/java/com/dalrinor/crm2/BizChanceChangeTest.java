package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A chance lost (输单) starts again (重新开始) at its process's first stage; its detail's 更多 moves it to another
 * sales process (at that one's first stage), sets a colleague as its cooperator, then as its owner, and the list's
 * 转交 hands another chance to him: each shown on the reload and on reopening. (A class of its own: a second test in
 * BizChanceTest's JVM would read the colleagues and processes that the first one's static managers synced.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class BizChanceChangeTest {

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
    public void chanceOwnerCooperatorProcessAndRestartLandOnTheChance() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000027", "secret", "Wen Harrow", "wen");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/sales/process", JsonParser.parseString("{\"id\": 2, \"name\": \"大客户流程\", \"is_system\": false, \"is_using\": true, \"insert_time\": 1, \"update_time\": 1, \"stages\": ["
                + stage(21, "意向确认", 1, 1, 20) + "," + stage(22, "赢单", 2, 2, 100) + "," + stage(23, "输单", 3, 3, 0) + "]}").getAsJsonObject());
        Main2Activity main = Crm.main(servers, "13800000026", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        long customer = Crm.serverCustomer(servers, "Hawser Rope Works", me);
        long hawser = 0;
        for (String name : new String[]{"Kedge order", "Hawser order"}) { // mine, at 初步接洽
            JsonObject posted = new JsonObject();
            posted.addProperty("name", name);
            posted.addProperty("owner_uid", Long.parseLong(me));
            posted.addProperty("expected_time", 1790000000000L);
            posted.addProperty("expected_money", 5000);
            posted.addProperty("flow_id", 1);
            posted.addProperty("stage_id", 11);
            hawser = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", posted).get("id").getAsLong();
        }
        JsonObject lost = new JsonObject(); // lost at the server (输单)
        lost.addProperty("new_stage_id", 16);
        Crm.serverPut(servers, "/salecrm/customer/business/" + hawser + "/stage", lost);
        Activity list = Crm.module(main, "crm.business");
        Crm.tap(list, "Hawser order");
        Activity detail = Crm.next(list);
        Crm.tap(detail, "输单(0%)");
        Activity stages = Crm.next(detail);
        Crm.tap(stages, "重新开始");
        Crm.tapDialog("确定");
        assertTrue("open again at the first stage", BizChanceTest.stagesShown(stages, "初步接洽"));
        stages.finish();
        assertNotNull(Crm.text(detail, "初步接洽(10%)"));

        Crm.tap(detail, "更多");
        Crm.tapDialog("变更销售流程");
        com.dalrinor.drp.StockRun.pick(0); // the newest process first
        assertNotNull("the new process at its first stage", Crm.text(detail, "意向确认(20%)"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("设置参与人");
        Activity users = Crm.next(detail);
        Crm.tap(users, "Wen Harrow");
        Crm.tap(users, "确定");
        assertTrue("the cooperator shown", Crm.until(() -> "Wen Harrow".equals(shows(detail, R.id.tv_bc_cooperator))));
        Crm.tap(detail, "更多");
        Crm.tapDialog("变更负责人");
        Activity owners = Crm.next(detail);
        Crm.tap(owners, "Wen Harrow");
        Crm.tapDialog("确定");
        assertTrue(Crm.closed(detail));
        Crm.tap(list, "Hawser order");
        Activity reopened = Crm.next(list);
        assertTrue("the new owner, reopened", Crm.until(() -> "Wen Harrow".equals(shows(reopened, R.id.tv_bc_owner))));
        assertEquals("Wen Harrow", shows(reopened, R.id.tv_bc_cooperator));
        assertNotNull(Crm.text(reopened, "大客户流程"));
        assertNotNull(Crm.text(reopened, "意向确认(20%)"));
        reopened.finish();

        Crm.longPress(list, "Kedge order"); // 转交 from the list's selection
        Crm.tap(list, "Kedge order");
        Crm.tap(list, "转交");
        Activity picker = Crm.next(list);
        Crm.tap(picker, "Wen Harrow");
        Crm.tapDialog("确定");
        assertTrue("the selection left", Crm.until(() -> CrmExtra.shown(list, "已选1项") == 0));
        Crm.tap(list, "Kedge order");
        Activity kedge = Crm.next(list);
        assertTrue("the new owner", Crm.until(() -> "Wen Harrow".equals(shows(kedge, R.id.tv_bc_owner))));
    }

    private static String shows(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    private static String stage(int id, String name, int order, int status, int percent) {
        return "{\"id\": " + id + ", \"name\": \"" + name + "\", \"order\": " + order + ", \"status\": " + status + ", \"percent\": " + percent
                + ", \"form_id\": 0, \"is_auto\": false, \"is_remind\": false, \"remind_day\": 0, \"process_id\": 2}";
    }
}
