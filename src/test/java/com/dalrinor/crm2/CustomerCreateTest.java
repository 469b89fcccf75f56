package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
 * create screen stays and sends nothing; with it and a contact added from its 添加联系人, the customer is
 * stored, shows in the list and lists the contact on its 联系人 tab. Its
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
        View addContact = create.findViewById(R.id.layout_add_contact_from_create); // 添加联系人
        assertTrue("添加联系人 in reach", AppRun.reach(addContact));
        addContact.performClick();
        Activity contact = Crm.next(create);
        Crm.type(contact, "请输入姓名", "Ivy Lau");
        Crm.type(contact, "请输入手机", "13900002222");
        Crm.tap(contact, "保存");
        assertTrue(Crm.closed(contact));
        assertNotNull("the contact to add shows on the form", Crm.text(create, "Ivy Lau"));
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        assertEquals("Harbour Tea Traders", Crm.stored(servers, "/salecrm/customer").get(0).get("name").getAsString());
        assertEquals("the contact sent with the customer", "Ivy Lau",
                Crm.stored(servers, "/salecrm/customer").get(0).getAsJsonArray("contact_data").get(0).getAsJsonObject().get("name").getAsString());
        assertNotNull(Crm.text(list, "Harbour Tea Traders"));

        Activity detail = Crm.openRow(list, "Harbour Tea Traders");
        Crm.tap(detail, "联系人(1)"); // the create form's contact is the customer's
        assertNotNull("the contact listed on its 联系人 tab", Crm.text(detail, "Ivy Lau"));
        assertTrue(AppRun.reach(Crm.text(detail, "更多")));
        Crm.tap(detail, "更多");
        Crm.tapDialog("转交客户");
        Activity users = Crm.next(detail);
        Crm.tap(users, "Wen");
        assertEquals("客户转交成功", CrmExtra.toast("客户转交成功"));
        assertEquals(wen, Crm.stored(servers, "/salecrm/customer").get(0).get("owner_uid").getAsLong());
    }
}
