package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandIns;

/**
 * The open sea (公海客户): its list holds the sea's customers; a customer created from its + (the
 * required name refused when empty) goes into the sea and opens; one is claimed (领取) and another dispatched
 * (更多 → 分配客户) to a colleague picked from the list of users; each leaves the sea with its new owner.
 * The claimed customer's 客户 detail names its owner and, sent back (更多 → 退回公海), it leaves 客户, is in
 * the sea with its return counted and is taken again. The sea's search shows each found customer's own contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class OpenSeaTest {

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
    public void seaCustomersAreCreatedClaimedAndDispatched() throws Exception {
        long wen = AppRun.serverUser(servers.getServerUrl(), "13800000182", "secret", "Wen", "wen").get("id").getAsLong();
        JsonObject east = new JsonObject(); // a second sea
        east.addProperty("title", "East Sea");
        east.addProperty("is_using", true);
        east.addProperty("is_system", false);
        east.add("users", new com.google.gson.JsonArray());
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/opensea", east);
        Main2Activity main = Crm.main(servers, "13800000181", "Lin");
        long drift = CrmExtra.returned(servers, "Drift Mills", 1);
        long cape = CrmExtra.returned(servers, "Cape Looms", 1);

        Activity sea = Crm.module(main, "crm.opensea_customer");
        assertNotNull(Crm.text(sea, "默认公海"));
        assertNotNull(Crm.text(sea, "Cape Looms"));
        Crm.menu(sea, R.id.crm_add);
        Activity create = Crm.next(sea);
        Crm.tap(create, "保存");
        assertNotNull(Crm.text(create, "客户名称不能为空"));
        Crm.type(create, "请输入客户名称", "Harbour Kilns");
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        assertNotNull(Crm.text(sea, "Harbour Kilns"));
        assertEquals(1, Crm.stored(servers, "/salecrm/customer").get(2).get("open_sea_id").getAsLong());
        Activity made = Crm.openRow(sea, "Harbour Kilns");
        assertNotNull(Crm.text(made, "领取"));
        Crm.tap(made, "更多"); // moved to the second sea: it leaves this one and is listed in that one
        Crm.tapDialog("转移到其他公海");
        Crm.tapDialog("East Sea");
        assertEquals("客户转移公海成功", CrmExtra.toast("客户转移公海成功"));
        assertTrue(Crm.closed(made));
        assertTrue(Crm.until(() -> CrmExtra.shown(sea, "Harbour Kilns") == 0));
        AppRun.tap(sea.findViewById(R.id.toolbar_title_view));
        CrmExtra.tapPopup("East Sea");
        assertNotNull(Crm.text(sea, "Harbour Kilns"));
        AppRun.tap(sea.findViewById(R.id.toolbar_title_view));
        CrmExtra.tapPopup("默认公海");

        Activity detail = Crm.openRow(sea, "Drift Mills");
        assertNotNull(Crm.text(detail, "上次退回原因  No answer for a month"));
        assertTrue(AppRun.reach(detail.findViewById(R.id.rl_sea_customer_receive)));
        Crm.tap(detail, "领取");
        Crm.tapDialog("确定");
        assertTrue(Crm.closed(detail));
        assertEquals("客户领取成功", CrmExtra.toast("客户领取成功"));

        detail = Crm.openRow(sea, "Cape Looms");
        assertTrue(AppRun.reach(detail.findViewById(R.id.rl_sea_customer_more)));
        Crm.tap(detail, "更多");
        Crm.tapDialog("分配客户");
        Activity users = Crm.next(detail);
        Crm.tap(users, "Wen");
        assertTrue(Crm.closed(detail));
        assertEquals("客户转交成功", CrmExtra.toast("客户转交成功"));

        List<JsonObject> done = Crm.stored(servers, "/salecrm/customer/operation");
        assertEquals("customerFetch", done.get(0).get("type").getAsString());
        assertEquals(drift, done.get(0).getAsJsonArray("customer_ids").get(0).getAsLong());
        assertEquals(Long.parseLong(UserManager.getInstance().getLoginUser().getId()), done.get(0).get("owner_uid").getAsLong());
        assertEquals("changeOwner", done.get(1).get("type").getAsString());
        assertEquals(cape, done.get(1).getAsJsonArray("customer_ids").get(0).getAsLong());
        assertEquals(wen, done.get(1).get("new_owner_id").getAsLong());
        JsonObject claimed = Crm.stored(servers, "/salecrm/customer").get(0);
        assertEquals("it keeps naming its sea", 1, claimed.get("open_sea_id").getAsLong());
        assertEquals(Long.parseLong(UserManager.getInstance().getLoginUser().getId()), claimed.get("owner_uid").getAsLong());
        assertEquals(wen, Crm.stored(servers, "/salecrm/customer").get(1).get("owner_uid").getAsLong());
        assertTrue(Crm.until(() -> Crm.views(sea, v -> v instanceof TextView && "Drift Mills".equals(((TextView) v).getText().toString())).isEmpty()));

        Activity mine = Crm.module(main, "crm.customer");
        detail = Crm.openRow(mine, "Drift Mills");
        assertNotNull("its detail names its new owner", Crm.text(detail, "Lin(销售)/暂无(客服)"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("退回公海");
        assertEquals("客户退回公海成功", CrmExtra.toast("客户退回公海成功"));
        assertTrue("it leaves the customers", Crm.until(() -> CrmExtra.shown(mine, "Drift Mills") == 0));
        detail = Crm.openRow(sea, "Drift Mills");
        assertNotNull(Crm.text(detail, "退回次数  2"));
        Crm.tap(detail, "领取");
        Crm.tapDialog("确定");
        assertTrue(Crm.closed(detail));
        assertTrue("it is taken again", Crm.until(() -> CrmExtra.shown(sea, "Drift Mills") == 0 && CrmExtra.shown(mine, "Drift Mills") == 1));

        // the sea's search: a found customer's row shows her contact's mobile; the next word's
        // customer, who has no contact, shows none in that row
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Quay Tiles");
        customer.addProperty("owner_uid", 0);
        customer.addProperty("open_sea_id", 1);
        customer.addProperty("primary_contact_name", "Ada");
        customer.addProperty("primary_contact_mobile", "13900000017");
        JsonObject seaCustomer = new JsonObject();
        seaCustomer.add("customer_data", customer);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", seaCustomer);
        CrmExtra.returned(servers, "Reed Felts", 1);
        Crm.menu(sea, R.id.crm_search);
        EditText field = Crm.dialogView(R.id.crm_search);
        field.setText("Quay");
        assertEquals(1, Crm.dialogShows("13900000017", true));
        field.setText("Reed");
        assertEquals(1, Crm.dialogShows("Reed Felts", true));
        assertEquals("another customer's mobile", 0, Crm.dialogShows("13900000017", false));
    }
}
