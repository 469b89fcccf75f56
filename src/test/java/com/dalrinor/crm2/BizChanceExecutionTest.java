package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

import standin.StandIns;

/**
 * A follow-up record written from a business chance's 快速新建 → 跟进记录 is stored on the chance and
 * listed on it, its 类型 the form's name (each execution comes back with its form's fields, which the list reads).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class BizChanceExecutionTest {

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
    public void followUpWrittenOnAChance() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000035", "Lin");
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
        Crm.tap(chance, "快速新建");
        Crm.tapPopup("跟进记录");
        Activity create = Crm.next(chance);
        Crm.type(create, "请输入跟进内容", "Walked the kiln site");
        assertTrue(AppRun.reach(Crm.text(create, "保存")));
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        JsonObject stored = Crm.stored(servers, "/salecrm/customer/executive").get(0);
        assertEquals(id, stored.get("business_id").getAsLong());
        assertEquals("listed, its 类型 the form's", "跟进记录", Crm.rowText(Crm.text(chance, "Walked the kiln site"), R.id.tv_followed_method_category));
    }
}
