package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.sale.controller.ui.activity.WhiteCustomerDetailActivity;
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
 * The white list (白名单) lists a customer with why it was moved in, opens it, and sends the customer
 * out (转出白名单), after which the list no longer holds it; a customer moved in from its detail (更多 →
 * 转入白名单) is then on the list, where its search finds it with its count; the duplicate check (去重工具) sends no
 * search for blanks and finds, in any case, only the customer whose name holds the word, its row
 * (no primary contact yet) with no "null", and the row opens it in the white list's detail, which reads its name; by a contact's mobile it finds
 * only that contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class WhiteListDuplicateTest {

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
    public void whiteListedCustomerMovesOutAndDuplicateIsFound() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000185", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        long customer = Crm.serverCustomer(servers, "Saltmarsh Dairy", me);
        long larkspur = Crm.serverCustomer(servers, "Larkspur Mill", me);
        contact(larkspur, "Mei Chen", "13900001111");
        contact(customer, "Tom Hale", "13800002222");
        CrmExtra.whiteListed(servers, customer, "Saltmarsh Dairy", me, "Government account");

        Activity white = Crm.module(main, "crm.white_customer");
        Crm.tap(white, "Saltmarsh Dairy");
        Activity detail = Crm.next(white);
        assertNotNull(Crm.text(detail, "转入原因  Government account"));
        assertTrue("转出白名单 in reach", AppRun.reach(detail.findViewById(R.id.rl_white_customer_move_out)));
        detail.finish();
        Crm.tap(white, "转出白名单");
        Crm.tapDialog("确定");
        assertEquals("操作成功", CrmExtra.toast("操作成功"));
        assertTrue("the customer leaves the white list", Crm.until(() -> CrmExtra.shown(white, "Saltmarsh Dairy") == 0));
        white.finish();

        Activity customer2 = Crm.openRow(Crm.module(main, "crm.customer"), "Larkspur Mill");
        Crm.tap(customer2, "更多");
        Crm.tapDialog("转入白名单");
        Crm.tapDialog("确定");
        assertTrue(Crm.closed(customer2));
        Activity moved = Crm.module(main, "crm.white_customer");
        assertNotNull("the customer moved in is on the white list", Crm.text(moved, "Larkspur Mill"));
        Crm.menu(moved, R.id.crm_search);
        ((EditText) Crm.dialogView(R.id.crm_search)).setText("Lark");
        assertEquals(1, Crm.dialogShows("Larkspur Mill", true));
        AppRun.tap(Crm.dialogView(R.id.crm_search_cancel));
        moved.finish();

        Activity distinct = Crm.module(main, "crm.distinct");
        EditText search = distinct.findViewById(R.id.search_edit_text);
        search.setText("   ");
        assertNotNull(Crm.text(distinct, "搜索客户名称"));
        search.setText("larkspur");
        assertNotNull(Crm.text(distinct, "Larkspur Mill"));
        assertEquals("only the customer whose name holds the word", 0, CrmExtra.shown(distinct, "Saltmarsh Dairy"));
        assertEquals("no row without a primary contact shows null", 0, CrmExtra.shown(distinct, "null"));
        assertNull(Crm.started(distinct));
        Crm.tap(distinct, "Larkspur Mill");
        Activity found = Crm.next(Crm.next(distinct)); // through the customer's permission check
        assertEquals("the white-listed customer opens in the white list's detail", WhiteCustomerDetailActivity.class, found.getClass());
        TextView name = found.findViewById(R.id.tv_white_customer);
        assertTrue("the detail reads the customer's name", Crm.until(() -> "Larkspur Mill".equals(name.getText().toString())));
        found.finish();

        search.setText("");
        AppRun.tap(distinct.findViewById(R.id.lly_crm_search_contact_mobile));
        search.setText("1390000");
        assertNotNull("a contact found by its mobile", Crm.text(distinct, "Mei Chen  13900001111"));
        assertEquals(0, CrmExtra.shown(distinct, "Tom Hale  13800002222"));
    }

    /** A contact with the mobile that another user's app added to the customer. */
    private void contact(long customer, String name, String mobile) throws Exception {
        JsonObject contact = new JsonObject();
        contact.addProperty("name", name);
        contact.addProperty("mobile", "[\"" + mobile + "\"]");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/contact", contact);
    }

}
