package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A sales bill made from the stock module's 销售 menu: the company's customer, its one warehouse,
 * a product with a quantity above the stock (refused) and then within it, a discount, an amount off
 * (one above the amount refused) and an amount collected by a pay way; then a second bill for the
 * same customer. The bill records list both beside the company's bill with their customer and
 * amounts (receivable after the amount off, collected, still to collect), and the first opens as it
 * was saved (each bill is its own, the second doesn't replace the first). Edited from its detail
 * (编辑) to collect it all, the bill is settled: its record shows it collected and nothing to
 * collect, the customer owes only the other bills, and its detail sums its three bills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SalesBillTest {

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
    public void salesBillIsSavedAndListedInTheBillRecords() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000041", "secret41", "drp");
        DRPSalesReturnActivity bill = StockRun.open(StockRun.menuReached(drp, "销售"));
        View form = bill.findViewById(R.id.drp_baseView);
        View back = bill.findViewById(R.id.radioright);
        assertTrue("退货 beside 销售 in the title bar", AppRun.reach(back) && AppRun.reach(bill.findViewById(R.id.radioleft))
                && back.getTop() == bill.findViewById(R.id.radioleft).getTop());
        assertTrue("销售, whose form shows first, shows picked", ((RadioButton) bill.findViewById(R.id.radioleft)).isChecked());
        StockRun.press(back);
        assertEquals("the 退货 form asks for the sales bill", "销售单", StockRun.text(form, R.id.item2_title));
        StockRun.press(bill.findViewById(R.id.radioleft));
        assertEquals("the 销售 form asks for the customer again", "客户", StockRun.text(form, R.id.item2_title));

        StockRun.press(form.findViewById(R.id.add));
        assertEquals("no product before a customer", "请选择客户", StockRun.toast());
        customer(bill);
        assertEquals("华东五金", StockRun.text(form, R.id.item2_value));
        assertEquals("the one warehouse is taken", "一号仓库", StockRun.text(form, R.id.tv_storage_value));

        Activity products = bolts(bill);
        View popup = StockRun.popup();
        StockRun.type(popup, R.id.et_product_count, "300");
        StockRun.press(popup.findViewById(R.id.bt_submit_product));
        assertEquals("no more than the stock", "销售数量应小于等于库存数量", StockRun.toast());
        assertNotNull(StockRun.popup());
        StockRun.type(popup, R.id.et_product_count, "4");
        StockRun.press(popup.findViewById(R.id.bt_submit_product));
        assertNull(StockRun.popup());
        StockRun.press(products.findViewById(R.id.finish_select));
        assertEquals("合计金额： ￥10.00", StockRun.text(form, R.id.tv_total_amount));

        StockRun.type(form, R.id.discount, "80");
        assertEquals("8.00", StockRun.text(form, R.id.item5_value));
        StockRun.type(form, R.id.item10_value, "2");
        assertEquals("6.00", StockRun.text(form, R.id.item5_value));
        StockRun.type(form, R.id.item10_value, "20");
        assertEquals("no more off than the amount", "2", StockRun.text(form, R.id.item10_value));
        assertEquals("6.00", StockRun.text(form, R.id.item5_value));
        StockRun.type(form, R.id.item6_value, "5");
        StockRun.press(form.findViewById(R.id.item7));
        StockRun.pick(2); // the pay ways' third: 微信
        assertEquals("微信", StockRun.text(form, R.id.payway));
        StockRun.press(bill.findViewById(R.id.keep));
        assertTrue("the bill is saved", AppRun.until(bill::isFinishing, 20000));

        DRPSalesReturnActivity second = StockRun.open(StockRun.menuReached(drp, "销售")); // a second bill for the same customer
        customer(second);
        Activity more = bolts(second);
        StockRun.type(StockRun.popup(), R.id.et_product_count, "3");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        StockRun.press(more.findViewById(R.id.finish_select));
        StockRun.press(second.findViewById(R.id.keep));
        assertTrue("the second bill is saved", AppRun.until(second::isFinishing, 20000));

        Activity records = StockRun.open(StockRun.menuReached(drp, "单据查询"));
        RecyclerView bills = records.findViewById(R.id.recyclerView);
        assertTrue("both bills are listed beside XS3541", AppRun.until(() -> bills.getAdapter().getItemCount() == 3, 20000));
        assertNotNull("the second bill: 3 bolts", StockRun.row(bills, "7.50"));
        View row = StockRun.row(bills, "6.00");
        assertTrue(StockRun.text(row, R.id.order).endsWith("| 销售单"));
        assertEquals("华东五金", StockRun.text(row, R.id.company));
        assertEquals("一号仓库", StockRun.text(row, R.id.storage));
        assertEquals("receivable after the amount off, as the bill said", "6.00", StockRun.text(row, R.id.tv1_value));
        assertEquals("5.00", StockRun.text(row, R.id.tv2_value));
        assertEquals("1.00", StockRun.text(row, R.id.tv3_value));

        StockRun.press(row);
        Intent opened = AppRun.nextScreen(records, 20000);
        Activity detail = StockRun.open(opened);
        View shown = detail.findViewById(R.id.drp_baseView);
        assertTrue("the first bill opens as it was saved, not as the second",
                AppRun.until(() -> "6.00".equals(StockRun.text(shown, R.id.item5_value)), 20000));
        assertEquals("5.00", StockRun.text(shown, R.id.item6_value));
        JsonObject saved = AppRun.serverGet(servers.getServerUrl() + "/drp/sales/" + opened.getLongExtra("sales_id", 0));
        assertEquals(3501, saved.get("storage_id").getAsLong());
        assertEquals(80, saved.get("discount").getAsDouble(), 1e-9);
        assertEquals(2, saved.get("discount_amount").getAsDouble(), 1e-9);
        assertEquals(8, saved.get("receivable_amount").getAsDouble(), 1e-9);
        assertEquals(5, saved.get("payed_amount").getAsDouble(), 1e-9);
        assertEquals(3, saved.get("pay_way").getAsInt());
        JsonObject line = saved.getAsJsonArray("product_list").get(0).getAsJsonObject();
        assertEquals(3521, line.get("product_id").getAsLong());
        assertEquals(4, line.get("product_count").getAsDouble(), 1e-9);
        assertEquals(2.5, line.get("product_price").getAsDouble(), 1e-9);

        StockRun.touch(detail.getWindow().getDecorView(), "编辑"); // collected 6.00 of 6.00: the bill is settled
        Activity edit = StockRun.open(AppRun.nextScreen(detail, 20000));
        View editing = edit.findViewById(R.id.drp_baseView);
        assertTrue(AppRun.until(() -> "5.00".equals(StockRun.text(editing, R.id.item6_value)), 20000));
        StockRun.type(editing, R.id.item6_value, "6");
        StockRun.press(edit.findViewById(R.id.keep));
        assertTrue("the edit is saved", AppRun.until(edit::isFinishing, 20000));
        RecyclerView after = StockRun.open(StockRun.menuReached(drp, "单据查询")).findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(after, "6.00"), 20000));
        View edited = StockRun.row(after, "6.00");
        assertEquals("the record follows the edit", "6.00", StockRun.text(edited, R.id.tv2_value));
        assertEquals("0.00", StockRun.text(edited, R.id.tv3_value));
        assertEquals("settled", 3, AppRun.serverGet(servers.getServerUrl() + "/drp/sales/" + opened.getLongExtra("sales_id", 0)).get("order_status").getAsInt());
        StockRun.press(edited); // settled, its 款项 tab offers no 添加回款, nor does a tap on its first row
        Activity closed = StockRun.open(AppRun.nextScreen((Activity) after.getContext(), 20000));
        assertTrue(AppRun.until(() -> "6.00".equals(StockRun.text(closed.findViewById(R.id.drp_baseView), R.id.item6_value)), 20000));
        RecyclerView funds = ((View) closed.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(funds, "暂无款项记录"), 20000));
        StockRun.press(funds.findViewHolderForAdapterPosition(0).itemView);
        assertNull("no receipt added to a settled bill", Shadows.shadowOf(closed).getNextStartedActivity());
        Activity customers = StockRun.open(StockRun.menuReached(drp, "客户"));
        RecyclerView owing = customers.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(owing, "华东五金") != null, 20000));
        assertEquals("XS3541's 15.00 and the second bill's 7.50", "￥22.50", StockRun.text(StockRun.row(owing, "华东五金"), R.id.tv_drp_customer_should_receipt));
        StockRun.press(StockRun.row(owing, "华东五金"));
        View totals = StockRun.open(AppRun.nextScreen(customers, 20000)).getWindow().getDecorView();
        assertTrue("25.00 + 6.00 + 7.50 sold", StockRun.shows(totals, "销售金额  38.50（元）"));
        assertEquals("10.00 + 6.00 collected", "已收金额  16.00（元）", StockRun.text(totals, R.id.payed_money));
        assertEquals("待收金额  22.50（元）", StockRun.text(totals, R.id.waitpay_money));
        assertEquals("销售单数  3", StockRun.text(totals, R.id.purchase_count));
    }

    /** On the bill's form, picks the company's customer from the customer list. */
    static void customer(Activity bill) throws InterruptedException {
        StockRun.press(bill.findViewById(R.id.item2));
        Activity customers = StockRun.open(AppRun.nextScreen(bill, 20000));
        View list = customers.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(list, "华东五金") != null, 20000));
        StockRun.touch(list, "华东五金");
        assertTrue(customers.isFinishing());
    }

    /** On the bill's form, opens the product picker and taps the bolts; the picker, its count popup shown. */
    static Activity bolts(Activity bill) throws InterruptedException {
        StockRun.press(bill.findViewById(R.id.add));
        Activity products = StockRun.open(AppRun.nextScreen(bill, 20000));
        View list = products.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(list, "六角螺栓 M8") != null, 20000));
        StockRun.touch(list, "六角螺栓 M8");
        return products;
    }
}
