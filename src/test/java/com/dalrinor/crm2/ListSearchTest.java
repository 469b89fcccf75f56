package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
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
 * The search of the customer, contact, order, business chance, follow-up and fee lists, and of the
 * service CRM's customer, contact, order and follow-up lists (their toolbar's search, by the word typed, in any
 * case, in the field its tip picks: an order's creator and a fee's customer by their names) lists only
 * the items that hold the word; the 筛选 panel of the customer, contact, chance, order and fee lists and of
 * the service contact and order lists (a field added to it by 添加搜索, a word typed for it) keeps only the
 * rows whose field holds the word, and
 * the follow-up lists' 跟进人 (sale and service; a colleague picked) only that colleague's follow-ups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        long wen = AppRun.serverUser(servers.getServerUrl(), "13800000188", "secret", "Wen", "wen").get("id").getAsLong();
        Main2Activity main = Crm.main(servers, "13800000187", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        String[][] companies = {{"Larkspur Mill", "Mei Chen", "Kiln order", "Two kilns", "Called about the kiln", "320"},
                {"Saltmarsh Dairy", "Tom Hale", "Cheese vats", "A cheese press", "Sent the price list", "75"}};
        for (String[] company : companies) {
            long customer = Crm.serverCustomer(servers, company[0], me);
            JsonObject contact = new JsonObject();
            contact.addProperty("name", company[1]);
            AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/contact", contact);
            JsonObject chance = new JsonObject();
            chance.addProperty("name", company[2]);
            AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", chance);
            JsonObject order = new JsonObject(); // the second company's order Wen wrote
            order.add("custom_fields", new JsonObject());
            order.getAsJsonObject("custom_fields").addProperty("comment", company[3]);
            order.addProperty("create_uid", company == companies[0] ? Long.parseLong(me) : wen);
            order.addProperty("approve_status", 4);
            Crm.serverPut(servers, "/salecrm/customer/order/" + Crm.approvedOrder(servers, customer, 1000), order);
            JsonObject followUp = new JsonObject();
            followUp.addProperty("content", company[4]);
            followUp.addProperty("create_uid", company == companies[0] ? Long.parseLong(me) : wen);
            AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/activity", followUp);
            JsonObject fee = new JsonObject();
            fee.addProperty("fee_money", Integer.parseInt(company[5]));
            fee.addProperty("customer_id", customer);
            fee.addProperty("fee_description", company[3]);
            fee.addProperty("create_uid", Long.parseLong(me));
            fee.addProperty("owner_uid", Long.parseLong(me));
            JsonObject feeForm = new JsonObject();
            feeForm.add("form_data", fee);
            AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/fee", feeForm);
        }

        search(Crm.module(main, "crm.customer"), R.id.lly_crm_search_customer_name, "lark", "Larkspur Mill", "Saltmarsh Dairy");
        search(Crm.module(main, "crm.contact"), R.id.lly_crm_search_customer_name, "lark", "Mei Chen", "Tom Hale");
        search(Crm.module(main, "crm.order"), R.id.lly_crm_search_customer_name, "SALT", "Saltmarsh Dairy", "Larkspur Mill");
        search(Crm.module(main, "crm.order"), R.id.lly_crm_search_create_name, "wen", "Saltmarsh Dairy", "Larkspur Mill");
        search(Crm.module(main, "crm.business"), R.id.lly_search_biz_chance_name, "kiln", "Kiln order", "Cheese vats");
        search(Crm.module(main, "crm.activity"), 0, "PRICE", "Sent the price list", "Called about the kiln");
        search(Crm.module(main, "crm.activity"), R.id.lly_crm_search_customer_name, "lark", "Called about the kiln", "Sent the price list");
        search(Crm.module(main, "crm.sale_fee"), R.id.lly_crm_search_customer_name, "salt", "75", "320");

        filter(Crm.module(main, "crm.customer"), "客户名称", "lark", "Larkspur Mill", "Saltmarsh Dairy");
        filter(Crm.module(main, "crm.contact"), "姓名", "HALE", "Tom Hale", "Mei Chen");
        filter(Crm.module(main, "crm.business"), "商机名称", "vats", "Cheese vats", "Kiln order");
        filter(Crm.module(main, "crm.order"), "备注", "press", "Saltmarsh Dairy", "Larkspur Mill");
        filter(Crm.module(main, "crm.sale_fee"), "费用说明", "kilns", "320", "75");
        followedByWen(Crm.module(main, "crm.activity"));

        for (String[] company : companies) { // the service CRM's customers, with a contact, an order and a follow-up each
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
            order.getAsJsonObject("form_data").add("custom_fields", new JsonObject());
            order.getAsJsonObject("form_data").getAsJsonObject("custom_fields").addProperty("comment", company[3]);
            AppRun.serverPost(servers.getServerUrl() + "/service/customer/" + id + "/order", order);
            JsonObject followUp = new JsonObject(); // the second company's by Wen
            followUp.addProperty("content", company[4]);
            followUp.addProperty("create_uid", company == companies[0] ? Long.parseLong(me) : wen);
            AppRun.serverPost(servers.getServerUrl() + "/service/customer/" + id + "/activity", followUp);
        }
        Activity service = Crm.module(main, "service");
        for (String[] list : new String[][]{{"客户", "marsh", "Saltmarsh Dairy", "Larkspur Mill"}, {"联系人", "lark", "Mei Chen", "Tom Hale"},
                {"服务订单", "lark", "Larkspur Mill", "Saltmarsh Dairy"}}) {
            Crm.tap(service, list[0]);
            search(Crm.next(service), list[0].equals("客户") ? 0 : R.id.lly_crm_search_customer_name, list[1], list[2], list[3]);
        }
        Crm.tap(service, "活动"); // the service follow-ups: searched, then 筛选 → 跟进人 Wen
        search(Crm.next(service), 0, "PRICE", "Sent the price list", "Called about the kiln");
        Crm.tap(service, "活动");
        search(Crm.next(service), R.id.lly_crm_search_customer_name, "lark", "Called about the kiln", "Sent the price list");
        Crm.tap(service, "活动");
        followedByWen(Crm.next(service));
        Crm.tap(service, "联系人"); // 筛选 → 添加搜索 on the service contact and order lists
        filter(Crm.next(service), "姓名", "HALE", "Tom Hale", "Mei Chen");
        Crm.tap(service, "服务订单");
        filter(Crm.next(service), "备注", "press", "Saltmarsh Dairy", "Larkspur Mill");
    }

    /** The follow-up list's 筛选 → 跟进人: Wen, picked from the colleagues, leaves out mine ("Called about the kiln"). */
    private static void followedByWen(Activity followUps) throws Exception {
        assertNotNull(Crm.text(followUps, "Called about the kiln"));
        Crm.tap(followUps, "筛选");
        CrmExtra.tapPopup("跟进人");
        View person = CrmExtra.popupHint("请选择"); // the row's field, touched where it shows
        assertTrue(AppRun.reach(person));
        AppRun.touch(person);
        Activity picker = Crm.next(followUps);
        RecyclerView people = picker.findViewById(R.id.rv_list);
        assertTrue(Crm.until(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0));
        for (int i = 0; i < people.getAdapter().getItemCount() && Crm.views(picker, v -> v instanceof TextView && "Wen".equals(((TextView) v).getText().toString())).isEmpty(); i++) {
            people.scrollToPosition(i);
            Crm.idle(300);
        }
        Crm.tap(picker, "Wen");
        Crm.tap(picker, "确定");
        CrmExtra.tapPopup("确定");
        assertTrue(followUps.getClass().getSimpleName() + ": 跟进人 Wen: not mine", Crm.until(() -> Crm.views(followUps, v -> v instanceof TextView
                && "Called about the kiln".equals(((TextView) v).getText().toString())).isEmpty()));
        assertNotNull(Crm.text(followUps, "Sent the price list"));
        followUps.finish();
    }

    /** In the list's 筛选 panel, adds the field by 添加搜索 and types the word for it: the list keeps only the row that holds it. */
    private static void filter(Activity list, String field, String word, String found, String other) throws Exception {
        String module = list.getClass().getSimpleName();
        assertNotNull(module + ": " + other + " before the filter", Crm.text(list, other));
        Crm.tap(list, "筛选");
        CrmExtra.tapPopup("添加搜索");
        Activity fields = Crm.next(list);
        Crm.tap(fields, field);
        Crm.tap(fields, "保存");
        assertTrue(Crm.closed(fields));
        CrmExtra.tapPopup(field);
        CrmExtra.typePopup(word);
        CrmExtra.tapPopup("确定");
        assertTrue(module + ": " + other, Crm.until(() -> Crm.views(list, v -> v instanceof TextView && other.equals(((TextView) v).getText().toString())).isEmpty()));
        assertNotNull(module + ": " + found, Crm.text(list, found));
        list.finish();
    }

    /** Types the word into the list's search (in the field of the tip, 0: the first field) and sees what it lists. */
    private static void search(Activity list, int tip, String word, String found, String other) throws Exception {
        String module = list.getClass().getSimpleName();
        Crm.menu(list, R.id.crm_search);
        EditText field = Crm.dialogView(R.id.crm_search);
        assertTrue(module + ": the search field out of reach", AppRun.reach(field));
        if (tip != 0) { // the type, worded as the field's hint it gives, picked by touch; the types then hide
            View choice = Crm.dialogView(tip);
            assertTrue(module + ": the search type out of reach", AppRun.reach(choice));
            String name = ((TextView) StockRun.find(choice, TextView.class)).getText().toString();
            choice.performClick();
            assertEquals(module + ": the picked type", name, field.getHint().toString());
            assertFalse(module + ": the types still show", Crm.dialogView(R.id.lly_crm_search_tips).isShown());
            View back = Crm.dialogView(R.id.iv_crm_search_back); // back to the types, and the same one again
            assertTrue(module + ": back out of reach", AppRun.reach(back));
            back.performClick();
            assertTrue(module + ": the types after back", AppRun.reach(choice));
            choice.performClick();
        }
        field.setText(word);
        assertEquals(module + ": " + found, 1, Crm.dialogShows(found, true));
        assertEquals(module + ": " + other, 0, Crm.dialogShows(other, false));
        assertTrue(module + ": the found row out of reach", AppRun.reach(StockRun.withText(field.getRootView(), found)));
        if (tip != R.id.lly_crm_search_create_name) { // a word nothing holds: the empty view says so (a creator no one is named sends no creator filter)
            field.setText(word + "qx");
            assertEquals(module + ": nothing found", 1, Crm.dialogShows("暂无数据", true));
            assertEquals(module + ": " + found + " still listed", 0, Crm.dialogShows(found, false));
        }
        View cancel = Crm.dialogView(R.id.crm_search_cancel);
        assertTrue(module + ": 取消 out of reach", AppRun.reach(cancel));
        cancel.performClick();
        assertTrue(module + ": the search still open", Crm.until(() -> !field.isAttachedToWindow()));
        list.finish();
    }
}
