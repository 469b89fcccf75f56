package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
 * The service CRM's orders (服务订单): an order written on a service customer's 订单 tab, a product added, goes through
 * 下一步 and its approval to the service host, is counted on the tab and listed in 服务订单 (its 订单金额 its product's total); once its
 * approver, on his phone, has read its customer and remark and agreed, it opens there, and a receipt
 * on it (its amount refused when empty) is stored and listed
 * on its 回款 tab, dated today, with the order's number; so are an invoice and a refund on their tabs;
 * each row opens its detail, read from the service host; once their approver has passed them the
 * order's invoiced and unpaid amounts count the receipt, the invoice and the refund. Orders in 审批中
 * opened from 服务订单: one withdrawn (更多 → 撤回) reads 未提交 and offers 重新提交, one voided (更多 → 作废 with
 * its reason) reads 作废 and offers 删除, each also reopened; an approved one's 更多 → 退单 puts it in
 * 退单审批中 and, its return withdrawn on 退单详情, it reads 审批通过 again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ServiceOrderTest {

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
    public void serviceOrderAndItsReceipt() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000303", "secret", "Wang", "wang"); // the approver
        Main2Activity main = Crm.main(servers, "13800000302", "Lin");
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Harbour Tea Traders");
        customer.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        AppRun.serverPost(servers.getServerUrl() + "/service/customer", create);

        Activity home = Crm.module(main, "service");
        Crm.tap(home, "客户");
        Activity customers = Crm.next(home);
        Activity detail = Crm.openRow(customers, "Harbour Tea Traders");
        Crm.tap(detail, "订单(0)");
        Crm.tap(detail, "添加订单");
        Activity order = Crm.next(detail);
        Crm.type(order, "请输入备注", "Yearly service");
        android.view.View addProduct = order.findViewById(R.id.rl_item_add); // the products field's 添加产品
        assertTrue("添加产品 in reach", AppRun.reach(addProduct));
        addProduct.performClick();
        Activity products = Crm.next(order);
        Crm.tap(products, "六角螺栓 M8");
        CrmExtra.typePopup("2"); // its count, at 2.50
        CrmExtra.tapPopup("确定");
        Crm.tap(products, "完成");
        assertTrue(Crm.closed(products));
        Crm.tap(order, "下一步");
        Crm.approve(Crm.next(order), "Wang");
        assertTrue(Crm.closed(order));
        JsonObject stored = Crm.stored(servers, "/service/customer/order").get(0);
        assertEquals("Yearly service", stored.getAsJsonObject("custom_fields").get("comment").getAsString());
        assertNotNull(Crm.text(detail, "订单(1)"));

        Crm.agree("13800000303", new String[]{"Lin的订单"}, "Harbour Tea Traders", "Yearly service"); // Wang, on his phone, reads its customer and remark
        main = AppRun.main("13800000302", "secret"); // Lin's phone again
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities(); // the main screen her first login screen, still listening, opened too
        home = Crm.module(main, "service");
        JsonObject approved = new JsonObject();
        approved.addProperty("approve_status", 4);
        Crm.tap(home, "服务订单");
        Activity orders = Crm.next(home);
        assertEquals("the row's 订单金额, the product's total", "5.00", Crm.rowText(Crm.text(orders, "Harbour Tea Traders"), R.id.tv_order_count));
        Crm.tap(orders, "Harbour Tea Traders");
        Activity opened = Crm.next(orders);
        assertNotNull(Crm.text(opened, "审批通过"));
        assertNotNull("详情 lists the order's remark", Crm.detailField(opened, "Yearly service"));
        Crm.tap(opened, "新建回款");
        Activity receipt = Crm.next(opened);
        Crm.tap(receipt, "下一步");
        assertNotNull(Crm.text(receipt, "回款金额不能为空"));
        Crm.type(receipt, "请输入回款金额", "1500");
        Crm.tap(receipt, "下一步");
        Crm.approve(Crm.next(receipt), "Wang");
        assertTrue(Crm.closed(receipt));
        assertEquals(1500, Crm.stored(servers, "/service/customer/order/" + stored.get("id").getAsLong() + "/receive").get(0)
                .get("receive_money").getAsInt());
        Crm.tap(opened, "回款");
        TextView row = Crm.text(opened, "回款金额 1,500.00");
        assertEquals("回款时间 " + new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()), Crm.rowText(row, R.id.tv_create_time));
        assertEquals("所属订单 " + stored.get("order_no").getAsString(), Crm.rowText(row, R.id.tv_owner_order));
        opens(opened, "回款金额 1,500.00", "回款详情");
        Crm.serverPut(servers, "/service/customer/order/receive/"
                + Crm.stored(servers, "/service/customer/order/" + stored.get("id").getAsLong() + "/receive").get(0).get("id").getAsLong(), approved);

        String[][] relations = {{"新建开票", "请输入发票金额", "800", "开票", "开票金额 800.00", "开票时间 ", "invoice", "开票详情"},
                {"新建退款", "请输入退款金额", "300", "退款", "退款金额 300.00", "退款时间 ", "refund", "退款详情"}};
        for (String[] relation : relations) {
            Crm.tap(opened, relation[0]);
            Activity form = Crm.next(opened);
            Crm.type(form, relation[1], relation[2]);
            Crm.tap(form, "下一步");
            Crm.approve(Crm.next(form), "Wang");
            assertTrue(Crm.closed(form));
            Crm.tap(opened, relation[3]);
            TextView listed = Crm.text(opened, relation[4]);
            assertNotNull(relation[4], listed);
            assertEquals(relation[5] + new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()), Crm.rowText(listed, R.id.tv_create_time));
            assertEquals("所属订单 " + stored.get("order_no").getAsString(), Crm.rowText(listed, R.id.tv_owner_order));
            opens(opened, relation[4], relation[7]);
            Crm.serverPut(servers, "/service/customer/order/" + relation[6] + "/"
                    + Crm.stored(servers, "/service/customer/order/" + stored.get("id").getAsLong() + "/" + relation[6]).get(0).get("id").getAsLong(), approved);
        }
        opened.finish();
        Activity again = Crm.openRow(orders, "Harbour Tea Traders");
        assertTrue("the invoiced amount counts the invoice", Crm.until(() -> "800.00".equals(((TextView) again.findViewById(R.id.tv_order_invoice_count)).getText().toString())));
        assertEquals("the unpaid amount less the receipt and the refund", "-1,795.00", ((TextView) again.findViewById(R.id.tv_order_owe_count)).getText().toString());
    }

    @Test
    public void serviceOrdersWithdrawnVoidedAndReturned() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000303", "secret", "Wang", "wang"); // the approver
        Main2Activity main = Crm.main(servers, "13800000302", "Lin");
        long me = Long.parseLong(UserManager.getInstance().getLoginUser().getId());
        String[] names = {"Harbour Tea Traders", "Cape Looms", "Saltmarsh Dairy"};
        long last = 0;
        for (String name : names) { // each customer's order, in approval
            JsonObject customer = new JsonObject();
            customer.addProperty("name", name);
            customer.addProperty("owner_uid", me);
            JsonObject create = new JsonObject();
            create.add("customer_data", customer);
            long cid = AppRun.serverPost(servers.getServerUrl() + "/service/customer", create).get("id").getAsLong();
            JsonObject form = new JsonObject();
            form.addProperty("customer_id", cid);
            for (String by : new String[]{"owner_uid", "create_uid", "update_uid"}) {
                form.addProperty(by, me); // written by me on another phone
            }
            JsonObject order = new JsonObject();
            order.add("form_data", form);
            last = AppRun.serverPost(servers.getServerUrl() + "/service/customer/" + cid + "/order", order).get("id").getAsLong();
        }
        JsonObject approved = new JsonObject();
        approved.addProperty("approve_status", 4);
        Crm.serverPut(servers, "/service/customer/order/" + last, approved);
        Activity home = Crm.module(main, "service");
        Crm.tap(home, "服务订单");
        Activity orders = Crm.next(home);

        Activity order = Crm.openRow(orders, names[0]);
        assertNotNull(Crm.text(order, "审批中"));
        Crm.menu(order, R.id.crm_order_edit);
        Crm.tapDialog("撤回");
        Crm.tapDialog("确定");
        assertNotNull("the withdrawn order", Crm.text(order, "未提交"));
        order.finish();
        order = Crm.openRow(orders, names[0]);
        assertNotNull("reopened, withdrawn", Crm.text(order, "未提交"));
        assertNotNull(Crm.text(order, "重新提交"));
        order.finish();

        order = Crm.openRow(orders, names[1]);
        Crm.menu(order, R.id.crm_order_edit);
        Crm.tapDialog("作废");
        ((TextView) Crm.dialogView(R.id.et_dialog_content)).setText("Sent twice");
        Crm.tapDialog("确定");
        order.finish();
        order = Crm.openRow(orders, names[1]);
        assertNotNull("reopened, voided", Crm.text(order, "作废"));
        assertNotNull(Crm.text(order, "删除"));
        assertEquals("Sent twice", Crm.stored(servers, "/service/customer/order").get(1).get("reason").getAsString());
        order.finish();

        order = Crm.openRow(orders, names[2]);
        Crm.menu(order, R.id.crm_order_edit);
        Crm.tapDialog("退单");
        Activity back = Crm.next(order);
        Crm.tap(back, "退单日期");
        Crm.tapDialog("确定");
        Crm.tap(back, "下一步");
        Crm.approve(Crm.next(back), "Wang");
        assertTrue(Crm.closed(back));
        order.finish();
        assertNotNull("the order in return", Crm.text(orders, "退单审批中"));
        order = Crm.openRow(orders, names[2]);
        Crm.tap(order, "退单详情");
        Activity returned = Crm.next(order);
        Crm.tap(returned, "撤回");
        Crm.tapDialog("确定");
        assertTrue(Crm.closed(returned));
        order.finish();
        order = Crm.openRow(orders, names[2]);
        assertNotNull("its return withdrawn, the order is approved again", Crm.text(order, "审批通过"));
    }

    /** Taps the row and sees its detail loaded from the service host (the title is set once it is). */
    private static void opens(Activity order, String row, String title) throws Exception {
        Crm.tap(order, row);
        Activity detail = Crm.next(order);
        assertNotNull(title, Crm.text(detail, title));
        detail.finish();
    }
}
