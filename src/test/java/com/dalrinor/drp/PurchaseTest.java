package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseDetailActivity;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * From the 采购 menu: a purchase of bolts from the company's supplier into its warehouse, and a
 * purchase return against its purchase JH3561 (20 bolts) where more than were bought is refused;
 * the bill records list both under 进货, each row opens the bill as it was stored, and JH3561 counts
 * its return, whose detail shows JH3561's number and opens it. The return and JH3561, each edited from its detail (编辑) to be paid in full, wait
 * for nothing in the records, and under 收付款 neither JH3561 nor the new purchase, paid in full,
 * waits for a payment (total ￥0.00), the return refunded its 6.00; the supplier's detail sums its two
 * purchases. Before the edits, the supplier's 进货 tab lists each bill once with its amount (应付 the
 * purchases', 应退 the return's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class PurchaseTest {

    private StandIns servers;
    private Intent detail;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void purchaseAndPurchaseReturnAreSavedAndListed() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000043", "secret43", "drp");
        Activity bill = StockRun.open(StockRun.menuReached(drp, "采购"));
        View form = bill.findViewById(R.id.drp_baseView);
        assertTrue("采购, whose form shows first, shows picked", ((RadioButton) bill.findViewById(R.id.radioleft)).isChecked());
        StockRun.press(form.findViewById(R.id.add));
        assertEquals("no product before a supplier", "请选择供应商", StockRun.toast());
        StockRun.press(form.findViewById(R.id.item2));
        Activity suppliers = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(suppliers.findViewById(R.id.recyclerView), "恒达紧固件厂"));
        StockRun.touch(suppliers.findViewById(R.id.recyclerView), "恒达紧固件厂");
        assertTrue(suppliers.isFinishing());
        assertEquals("一号仓库", StockRun.text(form, R.id.tv_storage_value));
        addProduct(bill, "50", "1.2");
        assertTrue(StockRun.shows(form, "60.00"));
        assertEquals("60.00", StockRun.text(form, R.id.item5_value));
        StockRun.type(form, R.id.item6_value, "60");
        save(bill);

        bill = StockRun.open(StockRun.menuReached(drp, "采购"));
        form = bill.findViewById(R.id.drp_baseView);
        StockRun.press(bill.findViewById(R.id.radioright));
        StockRun.press(form.findViewById(R.id.item2));
        Activity purchases = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(purchases.findViewById(R.id.recyclerView), "JH3561"));
        StockRun.touch(purchases.findViewById(R.id.recyclerView), "JH3561");
        assertEquals("JH3561", StockRun.text(form, R.id.item2_value));
        StockRun.press(form.findViewById(R.id.add));
        Activity products = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(products.findViewById(R.id.recyclerView), "六角螺栓 M8"));
        StockRun.touch(products.findViewById(R.id.recyclerView), "六角螺栓 M8");
        StockRun.type(StockRun.popup(), R.id.et_product_count, "30");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        assertEquals("no more than were bought", "进货退货数量应小于等于进货数量", StockRun.toast());
        StockRun.type(StockRun.popup(), R.id.et_product_count, "5");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        StockRun.press(products.findViewById(R.id.finish_select));
        assertTrue(StockRun.shows(form, "6.00"));
        assertEquals("6.00", StockRun.text(form, R.id.item5_value));
        save(bill);

        Activity records = StockRun.open(StockRun.menuReached(drp, "单据查询"));
        StockRun.press(records.findViewById(R.id.toolbar_title_view));
        assertTrue(AppRun.until(() -> StockRun.popup() != null && StockRun.withText(StockRun.popup(), "进货") != null, 20000));
        StockRun.touch(StockRun.popup(), "进货");
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertTrue("JH3561, the purchase and the return", AppRun.until(() -> list.getAdapter().getItemCount() == 3, 20000));
        View row = StockRun.row(list, "60.00");
        assertEquals("60.00", StockRun.text(row, R.id.tv1_value));
        assertTrue(StockRun.text(row, R.id.order).endsWith("| 进货单"));
        JsonObject purchase = opened(records, row, "/drp/purchase/");
        assertEquals(3501, purchase.get("storage_id").getAsLong());
        assertEquals(60, purchase.get("payed_amount").getAsDouble(), 1e-9);
        assertEquals(50, purchase.getAsJsonArray("product_list").get(0).getAsJsonObject().get("product_count").getAsDouble(), 1e-9);
        JsonObject back = opened(records, StockRun.row(list, "| 进货退货单"), "/drp/purchase/return/");
        assertEquals(5, back.getAsJsonArray("product_list").get(0).getAsJsonObject().get("product_count").getAsDouble(), 1e-9);
        assertEquals("the supplier's 进货 tab lists each bill once with its amount", Arrays.asList("进货 应付金额 JH3561 ￥ 24.00",
                "进货 应付金额 " + purchase.get("order_no").getAsString() + " ￥ 60.00",
                "进货退货 应退金额 " + back.get("order_no").getAsString() + " ￥ 6.00"), purchaseTab(drp));
        Activity returned = StockRun.open(detail);
        View origin = returned.findViewById(R.id.relative_origin_order);
        assertTrue("the link to the purchase shows its number", StockRun.shows(origin, "JH3561"));
        StockRun.press(origin);
        Intent linked = AppRun.nextScreen(returned, 20000);
        assertEquals("the link opens the purchase", DRPPurchaseDetailActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(3561, linked.getLongExtra("purchase_id", 0));
        edit(returned, "0.00", "6"); // the return refunded in full
        StockRun.press(StockRun.row(list, "JH3561"));
        Activity bought = StockRun.open(AppRun.nextScreen(records, 20000));
        assertTrue("JH3561 counts its return",
                AppRun.until(() -> "退货单(1)".equals(StockRun.text(bought.getWindow().getDecorView(), R.id.radioButton2)), 20000));
        edit(bought, "14.00", "24"); // JH3561 paid 24.00 of 24.00
        Activity again = StockRun.open(StockRun.menuReached(drp, "单据查询"));
        StockRun.press(again.findViewById(R.id.toolbar_title_view));
        assertTrue(StockRun.popupShows("进货"));
        StockRun.touch(StockRun.popup(), "进货");
        RecyclerView after = again.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(after, "JH3561"), 20000));
        assertEquals("the record follows the edit", "0.00", StockRun.text(StockRun.row(after, "JH3561"), R.id.tv3_value));
        View refunded = StockRun.row(after, "| 进货退货单");
        assertEquals("the return refunded its 6.00 in full", "6.00 6.00 0.00", StockRun.text(refunded, R.id.tv1_value) + " "
                + StockRun.text(refunded, R.id.tv2_value) + " " + StockRun.text(refunded, R.id.tv3_value));

        Activity money = StockRun.open(StockRun.menuReached(drp, "收付款"));
        View header = money.getWindow().getDecorView();
        assertTrue("XS3541 to collect", AppRun.until(() -> "￥15.00".equals(StockRun.text(header, R.id.total))
                && StockRun.withText(header, "XS3541") != null, 20000));
        StockRun.press(money.findViewById(R.id.radioright));
        assertTrue("neither the purchase paid in full nor JH3561 waits for a payment",
                AppRun.until(() -> StockRun.withText(header, "暂无待付款单记录") != null, 20000));
        assertTrue(AppRun.until(() -> "￥0.00".equals(StockRun.text(header, R.id.total)), 20000));

        Activity makers = StockRun.open(StockRun.menuReached(drp, "供应商"));
        assertTrue(StockRun.shows(makers.findViewById(R.id.recyclerView), "恒达紧固件厂"));
        StockRun.touch(makers.findViewById(R.id.recyclerView), "恒达紧固件厂");
        View totals = StockRun.open(AppRun.nextScreen(makers, 20000)).getWindow().getDecorView();
        assertTrue("JH3561's 24.00 and the new 60.00", StockRun.shows(totals, "进货金额 ￥84.00"));
        assertEquals("each paid in full", "已付金额 ￥84.00", StockRun.text(totals, R.id.payed_money));
        assertEquals("待付金额 ￥0.00", StockRun.text(totals, R.id.waitpay_money));
        assertEquals("进货单数 2", StockRun.text(totals, R.id.purchase_count));
    }

    /** From the 供应商 menu, the company's supplier's detail: the rows of its 进货 tab once its loads end, each as its type, amount's name, number and amount. */
    private static List<String> purchaseTab(DRPMainActivity drp) throws InterruptedException {
        Activity makers = StockRun.open(StockRun.menuReached(drp, "供应商"));
        assertTrue(StockRun.shows(makers.findViewById(R.id.recyclerView), "恒达紧固件厂"));
        StockRun.touch(makers.findViewById(R.id.recyclerView), "恒达紧固件厂");
        ViewGroup pager = StockRun.open(AppRun.nextScreen(makers, 20000)).findViewById(R.id.viewPager);
        assertTrue(AppRun.until(() -> pager.getChildCount() > 0 && StockRun.holds(pager.getChildAt(0), "JH3561"), 20000));
        OverScrollLayout frame = pager.getChildAt(0).findViewById(R.id.overscroll_layout);
        assertTrue("the tab's loads end", AppRun.until(() -> !frame.isRefreshing() && !frame.isLoading(), 20000));
        RecyclerView tab = frame.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tab.getAdapter().getItemCount(); i++) {
            tab.scrollToPosition(i);
            AppRun.idle(50);
            ViewGroup group = tab.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.data_list);
            for (int j = 0; j < group.getChildCount(); j++) {
                View row = group.getChildAt(j);
                assertTrue("a line parts a day's bills", j == group.getChildCount() - 1 || row.findViewById(R.id.line).getHeight() > 0);
                rows.add(StockRun.text(row, R.id.tv_type) + " " + StockRun.text(row, R.id.tv_money) + " "
                        + StockRun.text(row, R.id.order_no) + " " + StockRun.text(row, R.id.money));
            }
        }
        return rows;
    }

    /** Taps the record's row; what the server keeps at the path for the bill that the detail screen it opens (detail) reads. */
    private JsonObject opened(Activity records, View row, String path) throws Exception {
        StockRun.press(row);
        detail = AppRun.nextScreen(records, 20000);
        return AppRun.serverGet(servers.getServerUrl() + path + detail.getLongExtra("purchase_id", 0));
    }

    /** On the bill's detail, taps 编辑 and, once the paid amount shows as it was, pays the amount given and saves. */
    private static void edit(Activity detail, String paid, String amount) throws InterruptedException {
        assertTrue(StockRun.shows(detail.getWindow().getDecorView(), "编辑"));
        StockRun.touch(detail.getWindow().getDecorView(), "编辑");
        Activity edit = StockRun.open(AppRun.nextScreen(detail, 20000));
        View editing = edit.findViewById(R.id.drp_baseView);
        assertTrue(AppRun.until(() -> paid.equals(StockRun.text(editing, R.id.item6_value)), 20000));
        StockRun.type(editing, R.id.item6_value, amount);
        save(edit);
    }

    /** Adds the bolts on the form's product picker with the quantity and price. */
    static void addProduct(Activity bill, String count, String price) throws InterruptedException {
        StockRun.press(bill.findViewById(R.id.add));
        Activity products = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(products.findViewById(R.id.recyclerView), "六角螺栓 M8"));
        StockRun.touch(products.findViewById(R.id.recyclerView), "六角螺栓 M8");
        View popup = StockRun.popup();
        StockRun.type(popup, R.id.et_product_count, count);
        StockRun.type(popup, R.id.et_product_price, price);
        StockRun.press(popup.findViewById(R.id.bt_submit_product));
        assertNull(StockRun.popup());
        StockRun.press(products.findViewById(R.id.finish_select));
    }

    static void save(Activity bill) throws InterruptedException {
        StockRun.press(bill.findViewById(R.id.keep));
        assertTrue("the bill is saved", AppRun.until(bill::isFinishing, 20000));
    }
}
