package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A salesperson adds a customer from the customer list's + (form 1): without its required name the
 * create screen stays and sends nothing; with it, the customer is stored and shows in the list. Its
 * detail's 更多 → 转交客户 hands it to a colleague picked from the users who may own customers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerCreateTest {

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
    public void createdCustomerIsInTheCustomerList() throws Exception {
        long wen = AppRun.serverUser(servers.getServerUrl(), "13800000022", "secret", "Wen", "wen").get("id").getAsLong();
        Main2Activity main = Crm.main(servers, "13800000021", "Lin");
        Activity list = Crm.module(main, "crm.customer");
        Crm.menu(list, R.id.crm_add);
        Activity create = Crm.next(list);

        Crm.tap(create, "保存");
        assertNotNull(Crm.text(create, "客户名称不能为空"));
        assertFalse(create.isFinishing());
        assertEquals(0, Crm.stored(servers, "/salecrm/customer").size());

        Crm.type(create, "请输入客户名称", "Harbour Tea Traders");
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        assertEquals("Harbour Tea Traders", Crm.stored(servers, "/salecrm/customer").get(0).get("name").getAsString());
        assertNotNull(Crm.text(list, "Harbour Tea Traders"));

        Activity detail = Crm.openRow(list, "Harbour Tea Traders");
        assertTrue(AppRun.reach(Crm.text(detail, "更多")));
        Crm.tap(detail, "更多");
        Crm.tapDialog("转交客户");
        Activity users = Crm.next(detail);
        Crm.tap(users, "Wen");
        assertEquals("客户转交成功", CrmExtra.toast("客户转交成功"));
        assertEquals(wen, Crm.stored(servers, "/salecrm/customer").get(0).get("owner_uid").getAsLong());
    }
}
