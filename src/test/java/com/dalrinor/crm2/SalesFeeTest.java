package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Sales fees (销售费用): a fee's row shows its customer's name; a fee added from the list's + (its required amount refused when empty),
 * its customer picked and then its order from 关联商机/订单 → 订单, is in the fee list and opens in its detail, which shows the order; edited there (更多 → 编辑), the stored fee, the detail's head
 * and its form show the new amount; submitted to its approver, withdrawn, submitted again and voided, each read
 * back; submitted once more, its approver, logged in, agrees in 待我审批 and the fee reads it passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SalesFeeTest {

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
    public void addedFeeIsListedOpensAndEdits() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000185", "secret", "Wen", "wen"); // the approver
        Main2Activity main = Crm.main(servers, "13800000184", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        JsonObject fee = new JsonObject(); // a colleague's fee for a customer
        fee.addProperty("fee_money", 75);
        long harbour = Crm.serverCustomer(servers, "Harbour Kilns", me);
        fee.addProperty("customer_id", harbour);
        fee.addProperty("create_uid", Long.parseLong(me));
        JsonObject form = new JsonObject();
        form.add("form_data", fee);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/fee", form);
        Activity fees = Crm.module(main, "crm.sale_fee");
        assertNotNull("a fee's row shows its customer", Crm.text(fees, "Harbour Kilns"));
        Crm.menu(fees, R.id.crm_add);
        Activity add = Crm.next(fees);
        Crm.type(add, "请输入费用说明", "Taxi to the trade fair");
        Crm.tap(add, "保存");
        assertNotNull(Crm.text(add, "费用金额不能为空"));
        assertFalse(add.isFinishing());
        Crm.approvedOrder(servers, harbour, 900); // the customer picked, then its order from 关联商机/订单 → 订单
        String orderNo = Crm.stored(servers, "/salecrm/customer/order").get(0).get("order_no").getAsString();
        Crm.tap(add, "客户");
        Activity pick = Crm.next(add);
        Crm.tap(pick, "Harbour Kilns");
        Crm.tap(pick, "确定");
        assertTrue(Crm.closed(pick));
        Crm.tap(add, "关联商机/订单");
        android.content.Intent relating = AppRun.nextScreen(add, 25000);
        Activity relate = Crm.open(relating);
        Crm.tap(relate, "订单");
        Crm.tap(relate, orderNo);
        assertTrue(Crm.closed(relate));
        org.robolectric.Shadows.shadowOf(add).receiveResult(relating, org.robolectric.Shadows.shadowOf(relate).getResultCode(), org.robolectric.Shadows.shadowOf(relate).getResultIntent());
        Crm.type(add, "请输入费用金额", "320.50");
        Crm.tap(add, "保存");
        assertTrue(Crm.closed(add));
        assertNotNull(Crm.text(fees, "320.5"));

        Crm.tap(fees, "320.5");
        android.content.Intent opening = AppRun.nextScreen(fees, 25000);
        org.robolectric.android.controller.ActivityController<?> shown = org.robolectric.Robolectric.buildActivity(
                com.dalrinor.crm2.sale.controller.ui.activity.FeeDetailActivity.class, opening).setup();
        Activity detail = (Activity) shown.get();
        assertNotNull(Crm.text(detail, "Taxi to the trade fair"));
        assertEquals("the header names its customer", "Harbour Kilns",
                ((android.widget.TextView) detail.findViewById(R.id.fee_tv_customer)).getText().toString());
        android.support.v7.widget.RecyclerView rows = detail.findViewById(R.id.form_recycler_view);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // its last row, 关联商机/订单
        assertNotNull("the fee shows its order", Crm.text(detail, orderNo));
        assertNotNull(Crm.text(detail, "Harbour Kilns"));
        rows.scrollToPosition(0);
        assertTrue("审批 shows, in reach", AppRun.reach(detail.findViewById(R.id.layout_approval_process))
                && Crm.text(detail, "暂无审批") != null);
        Crm.tap(detail, "更多");
        Crm.tapDialog("编辑");
        Activity edit = Crm.next(detail);
        Crm.type(edit, "请输入费用金额", "410");
        Crm.tap(edit, "提交");
        assertTrue(Crm.closed(edit));
        assertEquals("410", Crm.stored(servers, "/salecrm/fee").get(1).get("fee_money").getAsString());
        assertTrue(Crm.until(() -> Crm.views(detail, v -> v instanceof TextView && "410".equals(((TextView) v).getText().toString())).size() == 2));

        Crm.tap(detail, "更多"); // 提交报销 to Wen, 撤回报销, 提交报销 again, 作废报销: each state read back, the last on reopening
        Crm.tapDialog("提交报销");
        Crm.approve(Crm.next(detail), "Wen");
        assertNotNull("the approval waits for Wen", Crm.text(detail, "Wen 待审批"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("撤回报销");
        Crm.tapDialog("确定");
        assertNotNull(Crm.text(detail, "Wen 已撤回"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("提交报销");
        Crm.approve(Crm.next(detail), "Wen");
        assertNotNull(Crm.text(detail, "Wen 待审批"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("作废报销");
        Crm.<android.widget.EditText>dialogView(R.id.et_dialog_content).setText("Fair cancelled");
        AppRun.tap(Crm.dialogView(R.id.tv_dialog_sure));
        shown.pause().stop().destroy(); // left (else it sends the next approval too)
        Activity again = Crm.open(opening); // the fee reopened
        assertNotNull(Crm.text(again, "Wen 已作废"));
        Crm.tap(again, "更多");
        assertEquals("a void fee is offered again", 1, Crm.dialogShows("重新发起", true));
        assertEquals(0, Crm.dialogShows("作废报销", false));
        Crm.tapDialog("重新发起"); // to Wen once more: asked on her phone, she agrees, and the fee reads it
        Crm.approve(Crm.next(again), "Wen");
        Crm.agree("13800000185", new String[] {"Lin的费用"}, "Harbour Kilns", orderNo);
        AppRun.main("13800000184", "secret");
        Activity passed = Crm.open(opening);
        assertNotNull(Crm.text(passed, "Wen 已通过"));
        Crm.tap(passed, "更多");
        assertEquals("a passed fee", 1, Crm.dialogShows("作废报销", true));
        assertEquals(0, Crm.dialogShows("撤回报销", false));
    }
}
