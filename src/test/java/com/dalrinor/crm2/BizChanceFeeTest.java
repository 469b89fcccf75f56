package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A fee added on a business chance's 费用 tab is stored with the chance and its customer and is
 * counted and listed on the tab; one added on the customer's 费用 tab, its chance related from
 * 关联商机/订单 (the chance and order picker: its 订单 tab listing the customer's order, 取消 and 商机 tab reached), is counted there too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class BizChanceFeeTest {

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
    public void feeAddedOnAChance() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000034", "Lin");
        String owner = UserManager.getInstance().getLoginUser().getId();
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", owner);
        JsonObject kiln = new JsonObject();
        kiln.addProperty("name", "Kiln order");
        kiln.addProperty("flow_id", 1);
        kiln.addProperty("expected_time", 1800000000000L);
        kiln.addProperty("expected_money", 12000);
        kiln.addProperty("owner_uid", Long.parseLong(owner));
        long id = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", kiln).get("id").getAsLong();
        Crm.approvedOrder(servers, customer, 4000);
        String orderNo = Crm.stored(servers, "/salecrm/customer/order").get(0).get("order_no").getAsString();
        Activity customers = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(customers, "Eastbank Foundry");
        Crm.tap(detail, "商机(1)");
        Crm.tap(detail, "Kiln order");
        Activity chance = Crm.next(Crm.next(detail)); // through the chance's permission check
        Crm.tap(chance, "费用(0)");
        Crm.tap(chance, "添加费用");
        Activity add = Crm.next(chance);
        Crm.type(add, "请输入费用说明", "Kiln site visit");
        Crm.type(add, "请输入费用金额", "210");
        Crm.tap(add, "保存");
        assertTrue(Crm.closed(add));
        JsonObject fee = Crm.stored(servers, "/salecrm/fee").get(0);
        assertEquals(id, fee.getAsJsonObject("relation_id").get("id").getAsLong());
        assertEquals(customer, fee.get("customer_id").getAsLong());
        assertNotNull(Crm.text(chance, "费用(1)"));
        assertNotNull(Crm.text(chance, "210"));

        detail.<android.support.v7.widget.RecyclerView>findViewById(R.id.rv_crm_customer_detail_fragment_head).scrollToPosition(5); // the tabs swiped along
        Crm.tap(detail, "费用(1)"); // a fee on the customer's 费用 tab, related to the chance from 关联商机/订单
        Crm.tap(detail, "添加费用");
        Activity visit = Crm.next(detail);
        Crm.type(visit, "请输入费用金额", "95");
        Crm.tap(visit, "关联商机/订单");
        Intent relating = AppRun.nextScreen(visit, 25000);
        Activity relate = Crm.open(relating);
        Crm.tap(relate, "订单");
        assertNotNull("the customer's order offered", Crm.text(relate, orderNo));
        assertTrue("its 取消 in reach", AppRun.reach(relate.findViewById(R.id.cbo_layout_foot)));
        Crm.tap(relate, "商机");
        Crm.tap(relate, "Kiln order");
        assertTrue(Crm.closed(relate));
        Shadows.shadowOf(visit).receiveResult(relating, Shadows.shadowOf(relate).getResultCode(), Shadows.shadowOf(relate).getResultIntent());
        assertNotNull(Crm.text(visit, "Kiln order"));
        Crm.tap(visit, "保存");
        assertTrue(Crm.closed(visit));
        assertEquals(id, Crm.stored(servers, "/salecrm/fee").get(1).getAsJsonObject("relation_id").get("id").getAsLong());
        assertNotNull(Crm.text(chance, "费用(2)"));
    }
}
