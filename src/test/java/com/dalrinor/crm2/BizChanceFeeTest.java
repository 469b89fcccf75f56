package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A fee added on a business chance's 费用 tab is stored with the chance and its customer and is
 * counted and listed on the tab.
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
    }
}
