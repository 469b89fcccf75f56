package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
 * A contact added on a customer's 联系人 tab is in the contact list, whose call icon offers her number; her
 * detail opens, calls or texts her number, and its edit is stored. Made the customer's primary contact from its
 * 更多, she opens again, no longer offered it, and the former primary contact is offered it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ContactTest {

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
    public void addedContactIsListedOpensAndEdits() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000073", "Lin");
        long customer = Crm.serverCustomer(servers, "Northgate Ceramics", UserManager.getInstance().getLoginUser().getId());
        Activity customers = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(customers, "Northgate Ceramics");
        Crm.tap(detail, "联系人(0)");
        Crm.tap(detail, "添加联系人");
        Activity create = Crm.next(detail);
        Crm.type(create, "请输入手机", "13900001111");
        Crm.tap(create, "保存");
        assertNotNull(Crm.text(create, "姓名不能为空"));
        assertEquals(0, Crm.stored(servers, "/salecrm/customer/contact").size());
        Crm.type(create, "请输入姓名", "Mei Chen");
        Crm.tap(create, "保存");
        Crm.tapDialog("取消"); // not into the phone's own address book
        assertTrue(Crm.closed(create));
        assertNotNull(Crm.text(detail, "联系人(1)"));
        JsonObject aino = new JsonObject(); // the customer's primary contact, as another app made her
        aino.addProperty("name", "Aino Korhonen");
        aino.addProperty("is_primary", true);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/contact", aino);

        Activity contacts = Crm.module(main, "crm.contact");
        View listCall = Crm.row(contacts, "Mei Chen", R.id.img_contact_mobile).findViewById(R.id.img_contact_mobile);
        assertTrue("the row's call shows, in reach", ((android.widget.ImageView) listCall).getDrawable() != null && AppRun.reach(listCall));
        listCall.performClick();
        Crm.tapDialog("13900001111");
        assertEquals("tel:13900001111", String.valueOf(Crm.started(contacts).getData()));
        org.robolectric.Shadows.shadowOf(contacts).getNextStartedActivity();
        Crm.tap(contacts, "Mei Chen");
        Activity contact = Crm.next(contacts);
        assertNotNull(Crm.text(contact, "13900001111"));
        assertNotNull(Crm.text(contact, "Northgate Ceramics"));
        View call = contact.findViewById(R.id.img_call);
        assertTrue("呼叫 in reach", AppRun.reach(call));
        call.performClick();
        Crm.tapDialog("呼叫 13900001111");
        assertEquals(Intent.ACTION_DIAL, Crm.started(contact).getAction());
        assertEquals("tel:13900001111", String.valueOf(org.robolectric.Shadows.shadowOf(contact).getNextStartedActivity().getData()));
        View message = contact.findViewById(R.id.img_message);
        assertTrue("短信 in reach", AppRun.reach(message));
        message.performClick();
        Crm.tapDialog("发短信给 13900001111");
        assertEquals("smsto:13900001111", String.valueOf(org.robolectric.Shadows.shadowOf(contact).getNextStartedActivity().getData()));
        Crm.tap(contact, "更多");
        Crm.tapDialog("编辑");
        Activity edit = Crm.next(contact);
        Crm.type(edit, "请输入姓名", "Mei Chen-Wu");
        Crm.tap(edit, "保存");
        assertTrue(Crm.closed(edit));
        assertEquals("Mei Chen-Wu", Crm.stored(servers, "/salecrm/customer/contact").get(0).get("name").getAsString());
        assertNotNull(Crm.text(contact, "Mei Chen-Wu"));

        Crm.tap(contact, "更多");
        Crm.tapDialog("设为主要联系人");
        assertEquals("主要联系人设置成功", CrmExtra.toast("主要联系人设置成功"));
        contact.finish();
        Crm.tap(contacts, "Mei Chen-Wu");
        contact = Crm.next(contacts);
        assertNotNull("reopened", Crm.text(contact, "Mei Chen-Wu"));
        Crm.tap(contact, "更多");
        Crm.dialogShows("编辑", true); // the menu shown
        assertEquals("no longer offered", 0, Crm.dialogShows("设为主要联系人", false));
        Crm.tapDialog("取消");
        contact.finish();
        Crm.tap(contacts, "Aino Korhonen");
        contact = Crm.next(contacts);
        Crm.tap(contact, "更多");
        assertEquals("the former primary offered it again", 1, Crm.dialogShows("设为主要联系人", true));
    }
}
