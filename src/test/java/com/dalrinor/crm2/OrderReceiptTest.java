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
 * On an approved order opened from the order list, a receipt (its amount refused when empty) and an
 * invoice each go through 下一步 and their approval to the server and are listed on their tabs (dated
 * today, with the order's number); once
 * their approver, logged in, has agreed to both in 待我审批, the order's unpaid and invoiced amounts count them,
 * also on her customer's 订单 tab, which she read before (the order sent again by its increment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class OrderReceiptTest {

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
    public void receiptAndInvoiceOnAnOrder() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000029", "secret", "Wang", "wang"); // the approver
        Main2Activity main = Crm.main(servers, "13800000030", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        long id = Crm.approvedOrder(servers, customer, 30000);

        Activity orders = Crm.module(main, "crm.order");
        Crm.tap(orders, "Eastbank Foundry");
        Activity detail = Crm.next(orders);
        assertNotNull(Crm.text(detail, "30,000.00"));

        Crm.tap(detail, "新建回款");
        Activity receipt = Crm.next(detail);
        Crm.tap(receipt, "下一步");
        assertNotNull(Crm.text(receipt, "回款金额不能为空"));
        Crm.type(receipt, "请输入回款金额", "5000");
        Crm.type(receipt, "请输入支付账号", "NL91ABNA0417164300");
        Crm.tap(receipt, "下一步");
        Crm.approve(Crm.next(receipt), "Wang");
        assertTrue(Crm.closed(receipt));
        JsonObject stored = Crm.stored(servers, "/salecrm/customer/order/" + id + "/receive").get(0);
        assertEquals(5000, stored.get("receive_money").getAsInt());
        Crm.tap(detail, "回款");
        assertNotNull(Crm.text(detail, "回款金额 5,000.00"));
        assertTrue("no 暂无回款记录 beside the row", Crm.views(detail, v -> v instanceof TextView && "暂无回款记录".equals(((TextView) v).getText().toString())).isEmpty());
        String orderNo = "所属订单 " + Crm.stored(servers, "/salecrm/customer/order").get(0).get("order_no").getAsString();
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        assertEquals(orderNo, Crm.rowText(Crm.text(detail, "回款金额 5,000.00"), R.id.tv_owner_order));
        assertNotNull("the server dates the receipt", Crm.text(detail, "回款时间 " + today));
        Crm.tap(detail, "回款金额 5,000.00"); // its detail's 审批 opens the receipt's approval
        Activity receiptDetail = Crm.next(detail);
        assertNotNull("its 支付账号", Crm.text(receiptDetail, "NL91ABNA0417164300"));
        android.view.View flow = receiptDetail.findViewById(R.id.layout_approval_process);
        assertTrue("审批 in reach", AppRun.reach(flow));
        flow.performClick();
        assertEquals(com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity.class.getName(), Crm.started(receiptDetail).getComponent().getClassName());
        assertEquals(stored.get("approve_id").getAsLong(), Crm.started(receiptDetail).getLongExtra("childid", 0));
        receiptDetail.finish();

        Crm.tap(detail, "新建开票");
        Activity invoice = Crm.next(detail);
        Crm.type(invoice, "请输入发票金额", "8000");
        Crm.tap(invoice, "下一步");
        Crm.approve(Crm.next(invoice), "Wang");
        assertTrue(Crm.closed(invoice));
        Crm.tap(detail, "开票");
        assertNotNull(Crm.text(detail, "开票金额 8,000.00"));
        assertEquals("开票时间 " + today, Crm.rowText(Crm.text(detail, "开票金额 8,000.00"), R.id.tv_create_time));
        assertEquals("the invoice names its order", orderNo, Crm.rowText(Crm.text(detail, "开票金额 8,000.00"), R.id.tv_owner_order));

        // once the approver, on his phone, has passed both, the order's totals count them
        detail.finish();
        assertEquals("30,000.00", customerOwes(main, "30,000.00")); // her customer's 订单 tab, synced before
        Crm.agree("13800000029", "Lin的回款", "Lin的开票");
        main = AppRun.main("13800000030", "secret");
        assertEquals("the tab's order sent again", "25,000.00", customerOwes(main, "25,000.00"));
        orders = Crm.module(main, "crm.order");
        Crm.tap(orders, "Eastbank Foundry");
        detail = Crm.next(orders);
        TextView owed = detail.findViewById(R.id.tv_order_owe_count);
        TextView invoiced = detail.findViewById(R.id.tv_order_invoice_count);
        Crm.until(() -> "25,000.00".equals(owed.getText().toString()) && "8,000.00".equals(invoiced.getText().toString()));
        assertEquals("25,000.00", owed.getText().toString());
        assertEquals("8,000.00", invoiced.getText().toString());
    }

    /** The 未回款金额 that the customer's 订单 tab reads, once it reads the one expected (else at last). */
    private static String customerOwes(Main2Activity main, String expected) throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what the order's screens opened
        Activity customer = Crm.openRow(Crm.module(main, "crm.customer"), "Eastbank Foundry");
        Crm.tap(customer, "订单(1)");
        java.util.function.Supplier<String> owed = () -> Crm.views(customer, v -> v.getId() == R.id.tv_order_owe_count).stream()
                .map(v -> ((TextView) v).getText().toString()).findFirst().orElse(null);
        Crm.until(() -> expected.equals(owed.get()));
        customer.finish();
        return owed.get();
    }
}
