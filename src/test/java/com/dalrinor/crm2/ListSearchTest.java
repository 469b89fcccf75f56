package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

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
 * The search of the customer, contact, order and business chance lists, and of the service CRM's
 * customer, contact and order lists (their toolbar's search, by the word typed, in any case, in the
 * field its tip picks) lists only the items that hold the word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ListSearchTest {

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
    public void searchListsOnlyWhatHoldsTheWord() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000187", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        String[][] companies = {{"Larkspur Mill", "Mei Chen", "Kiln order"}, {"Saltmarsh Dairy", "Tom Hale", "Cheese vats"}};
        for (String[] company : companies) {
            long customer = Crm.serverCustomer(servers, company[0], me);
            JsonObject contact = new JsonObject();
            contact.addProperty("name", company[1]);
            AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/contact", contact);
            JsonObject chance = new JsonObject();
            chance.addProperty("name", company[2]);
            AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", chance);
            Crm.approvedOrder(servers, customer, 1000);
        }

        search(Crm.module(main, "crm.customer"), 0, "lark", "Larkspur Mill", "Saltmarsh Dairy");
        search(Crm.module(main, "crm.contact"), R.id.lly_crm_search_customer_name, "lark", "Mei Chen", "Tom Hale");
        search(Crm.module(main, "crm.order"), R.id.lly_crm_search_customer_name, "SALT", "Saltmarsh Dairy", "Larkspur Mill");
        search(Crm.module(main, "crm.business"), 0, "kiln", "Kiln order", "Cheese vats");

        for (String[] company : companies) { // the service CRM's customers, with a contact and an order each
            JsonObject customer = new JsonObject();
            customer.addProperty("name", company[0]);
            customer.addProperty("owner_uid", Long.parseLong(me));
            JsonObject create = new JsonObject();
            create.add("customer_data", customer);
            long id = AppRun.serverPost(servers.getServerUrl() + "/service/customer", create).get("id").getAsLong();
            JsonObject contact = new JsonObject();
            contact.addProperty("name", company[1]);
            AppRun.serverPost(servers.getServerUrl() + "/service/customer/" + id + "/contact", contact);
            JsonObject order = new JsonObject();
            order.add("form_data", new JsonObject());
            AppRun.serverPost(servers.getServerUrl() + "/service/customer/" + id + "/order", order);
        }
        Activity service = Crm.module(main, "service");
        for (String[] list : new String[][]{{"客户", "marsh", "Saltmarsh Dairy", "Larkspur Mill"}, {"联系人", "lark", "Mei Chen", "Tom Hale"},
                {"服务订单", "lark", "Larkspur Mill", "Saltmarsh Dairy"}}) {
            Crm.tap(service, list[0]);
            search(Crm.next(service), list[0].equals("客户") ? 0 : R.id.lly_crm_search_customer_name, list[1], list[2], list[3]);
        }
    }

    /** Types the word into the list's search (in the field of the tip, 0: the first field) and sees what it lists. */
    private static void search(Activity list, int tip, String word, String found, String other) throws Exception {
        String module = list.getClass().getSimpleName();
        Crm.menu(list, R.id.crm_search);
        if (tip != 0) {
            Crm.dialogView(tip).performClick();
        }
        ((EditText) Crm.dialogView(R.id.crm_search)).setText(word);
        assertEquals(module + ": " + found, 1, Crm.dialogShows(found, true));
        assertEquals(module + ": " + other, 0, Crm.dialogShows(other, false));
        list.finish();
    }
}
