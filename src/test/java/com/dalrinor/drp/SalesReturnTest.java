package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A sales return against the company's sales bill XS3541 (10 bolts at 2.50), from the 退货 tab of
 * the 销售 menu: more than were sold is refused, two are taken back and 3.00 of 5.00 refunded; the
 * bill records list the return waiting for 2.00; edited from its detail (编辑) to refund it all, its
 * record waits for nothing and it is stored as edited; the bill counts it under 退货. The detail shows the
 * store the goods went back to (一号仓库).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SalesReturnTest {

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
    public void returnAgainstASalesBillIsSavedAndListed() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000042", "secret42", "drp");
        DRPSalesReturnActivity bill = StockRun.open(StockRun.menuReached(drp, "销售"));
        View sale = bill.findViewById(R.id.radioleft);
        View back = bill.findViewById(R.id.radioright);
        assertTrue("销售 and 退货 side by side in the title bar", AppRun.reach(sale) && AppRun.reach(back)
                && sale.getTop() == back.getTop() && sale.getRight() <= back.getLeft());
        StockRun.press(back);
        View form = bill.findViewById(R.id.drp_baseView);
        assertEquals("销售单", StockRun.text(form, R.id.item2_title));

        StockRun.press(form.findViewById(R.id.add));
        assertEquals("no product before a sales bill", "请选择销售单", StockRun.toast());
        StockRun.press(form.findViewById(R.id.item2));
        Activity sales = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(sales.findViewById(R.id.recyclerView), "XS3541"));
        StockRun.touch(sales.findViewById(R.id.recyclerView), "XS3541");
        assertTrue(sales.isFinishing());
        assertEquals("XS3541", StockRun.text(form, R.id.item2_value));

        StockRun.press(form.findViewById(R.id.add));
        Activity products = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(products.findViewById(R.id.recyclerView), "六角螺栓 M8"));
        StockRun.touch(products.findViewById(R.id.recyclerView), "六角螺栓 M8");
        View popup = StockRun.popup();
        StockRun.type(popup, R.id.et_product_count, "12");
        StockRun.press(popup.findViewById(R.id.bt_submit_product));
        assertEquals("no more than were sold", "销售退货数量应小于等于销售数量", StockRun.toast());
        assertNotNull(StockRun.popup());
        StockRun.type(popup, R.id.et_product_count, "2");
        StockRun.press(popup.findViewById(R.id.bt_submit_product));
        assertNull(StockRun.popup());
        StockRun.press(products.findViewById(R.id.finish_select));
        assertTrue(StockRun.shows(form, "5.00"));
        assertEquals("5.00", StockRun.text(form, R.id.item5_value));
        StockRun.type(form, R.id.item6_value, "3");
        StockRun.press(bill.findViewById(R.id.keep));
        assertTrue("the return is saved", AppRun.until(bill::isFinishing, 20000));

        Activity records = StockRun.open(StockRun.menuReached(drp, "单据查询"));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertTrue("XS3541 and the return", AppRun.until(() -> list.getAdapter().getItemCount() == 2, 20000));
        View row = StockRun.row(list, "| 销售退货单");
        assertNotNull("the return is listed", row);
        assertEquals("5.00", StockRun.text(row, R.id.tv1_value));
        assertEquals("2.00", StockRun.text(row, R.id.tv3_value));
        StockRun.press(row);
        Intent detail = AppRun.nextScreen(records, 20000);
        Activity shown = StockRun.open(detail);
        assertTrue(StockRun.shows(shown.getWindow().getDecorView(), "编辑")); // refunded 5.00 of 5.00
        assertTrue("the store the goods went back to", AppRun.until(
                () -> "一号仓库".equals(StockRun.text(shown.getWindow().getDecorView(), R.id.tv_storage_value)), 20000));
        View origin = shown.findViewById(R.id.relative_origin_order);
        assertTrue("the link to the sales bill shows its number", StockRun.shows(origin, "XS3541"));
        StockRun.press(origin);
        Intent original = AppRun.nextScreen(shown, 20000);
        assertEquals("the link opens the sales bill", DRPSalesDetailActivity.class.getName(), original.getComponent().getClassName());
        Activity bought = StockRun.open(original);
        assertTrue(StockRun.shows(bought.getWindow().getDecorView(), "XS3541"));
        bought.finish();
        StockRun.touch(shown.getWindow().getDecorView(), "编辑");
        Activity edit = StockRun.open(AppRun.nextScreen(shown, 20000));
        View editing = edit.findViewById(R.id.drp_baseView);
        assertTrue(AppRun.until(() -> "3.00".equals(StockRun.text(editing, R.id.item6_value)), 20000));
        StockRun.type(editing, R.id.item6_value, "5");
        StockRun.press(edit.findViewById(R.id.keep));
        assertTrue("the edit is saved", AppRun.until(edit::isFinishing, 20000));
        RecyclerView after = StockRun.open(StockRun.menuReached(drp, "单据查询")).findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(after, "| 销售退货单"), 20000));
        assertEquals("the record follows the edit", "0.00", StockRun.text(StockRun.row(after, "| 销售退货单"), R.id.tv3_value));
        JsonObject saved = AppRun.serverGet(servers.getServerUrl() + "/drp/sales/return/" + detail.getLongExtra("sales_id", 0));
        assertEquals(5, saved.get("receivable_amount").getAsDouble(), 1e-9);
        assertEquals(5, saved.get("payed_amount").getAsDouble(), 1e-9);
        JsonObject line = saved.getAsJsonArray("product_list").get(0).getAsJsonObject();
        assertEquals(3521, line.get("product_id").getAsLong());
        assertEquals(2, line.get("product_count").getAsDouble(), 1e-9);

        StockRun.press(StockRun.row(list, "XS3541"));
        Activity sold = StockRun.open(AppRun.nextScreen(records, 20000));
        assertTrue("the bill counts its return",
                AppRun.until(() -> "退货(1)".equals(StockRun.text(sold.getWindow().getDecorView(), R.id.radioButton2)), 20000));
    }
}
