package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
 * create screen stays and sends nothing; with it, the customer is stored and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
    }
}
