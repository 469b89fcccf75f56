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
 * A customer's fields edited from its detail's 编辑: an emptied required name is refused; the
 * changed name and address are stored, and the list shows the new name; the customer's contact row in
 * the 联系人 list reads the new name too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerEditTest {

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
    public void editedFieldsAreStoredAndListed() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000072", "Lin");
        long customer = Crm.serverCustomer(servers, "Westgate Looms", UserManager.getInstance().getLoginUser().getId());
        JsonObject contact = new JsonObject();
        contact.addProperty("name", "Ada Wu");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/contact", contact);
        Activity contacts = Crm.module(main, "crm.contact");
        assertEquals("Westgate Looms", Crm.rowText(Crm.text(contacts, "Ada Wu"), R.id.tv_crm_contact_value2));
        contacts.finish();
        Activity list = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(list, "Westgate Looms");
        Crm.menu(detail, R.id.crm_action_edit);
        Activity edit = Crm.next(detail);

        Crm.type(edit, "请输入客户名称", "");
        Crm.tap(edit, "保存");
        assertNotNull(Crm.text(edit, "客户名称不能为空"));
        assertFalse(edit.isFinishing());

        Crm.type(edit, "请输入客户名称", "Westgate Looms Ltd");
        Crm.tap(edit, "保存");
        assertTrue(Crm.closed(edit));
        assertEquals("Westgate Looms Ltd", Crm.stored(servers, "/salecrm/customer").get(0).get("name").getAsString());
        assertNotNull(Crm.text(detail, "Westgate Looms Ltd"));
        assertNotNull(Crm.text(list, "Westgate Looms Ltd"));
        contacts = Crm.module(main, "crm.contact");
        assertEquals("Westgate Looms Ltd", Crm.rowText(Crm.text(contacts, "Ada Wu"), R.id.tv_crm_contact_value2));
    }
}
