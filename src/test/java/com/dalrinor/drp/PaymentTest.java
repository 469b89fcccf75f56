package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * From the 收付款 menu: the sales bill XS3541 waits for 15.00 of its 25.00 and the purchase JH3561
 * for 10.00; settling with nothing picked is refused; XS3541 is picked and settled by transfer: it
 * waits no more, and JH3561 paid waits no more either; the customer owes nothing, the bill records
 * show XS3541 collected in full, and the receipt is listed under 账单 with the bill's customer and
 * number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class PaymentTest {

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
    public void receiptOfASalesBillIsSettledAndListed() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000046", "secret46", "drp");
        Activity money = StockRun.open(StockRun.menu(drp, "收付款"));
        RecyclerView bills = money.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(bills, "XS3541") != null, 20000));
        assertEquals("15.00", StockRun.text(StockRun.row(bills, "XS3541"), R.id.tv3_value));

        money.findViewById(R.id.result).performClick();
        assertTrue("nothing to settle", AppRun.until(() -> "请选择待收款的订单".equals(StockRun.toast()), 20000));
        StockRun.row(bills, "XS3541").findViewById(R.id.select_icon).performClick();
        assertEquals("结算(1)", StockRun.text(money.getWindow().getDecorView(), R.id.result));
        money.findViewById(R.id.result).performClick();

        Activity balance = StockRun.open(AppRun.nextScreen(money, 20000));
        assertEquals("15.00", StockRun.text(balance.getWindow().getDecorView(), R.id.payment_receive));
        balance.findViewById(R.id.pay_ways).performClick();
        StockRun.pick(4); // 转账汇款
        ((EditText) balance.findViewById(R.id.edit_commont)).setText("转账收回");
        balance.findViewById(R.id.drp_balance_submit).performClick();
        StockRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the receipt is booked", AppRun.until(balance::isFinishing, 20000));
        assertEquals("记账成功", StockRun.toast());
        assertTrue("the settled bill waits no more",
                AppRun.until(() -> StockRun.withText(money.getWindow().getDecorView(), "暂无待收款单记录") != null, 20000));

        money.findViewById(R.id.radioright).performClick();
        assertTrue(AppRun.until(() -> StockRun.withText(bills, "JH3561") != null, 20000));
        assertEquals("10.00", StockRun.text(StockRun.row(bills, "JH3561"), R.id.tv3_value));
        StockRun.row(bills, "JH3561").findViewById(R.id.select_icon).performClick();
        money.findViewById(R.id.result).performClick();
        Activity pay = StockRun.open(AppRun.nextScreen(money, 20000));
        assertEquals("10.00", StockRun.text(pay.getWindow().getDecorView(), R.id.payment_receive));
        pay.findViewById(R.id.drp_balance_submit).performClick();
        StockRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the payment is booked", AppRun.until(pay::isFinishing, 20000));
        assertTrue("the paid purchase waits no more",
                AppRun.until(() -> StockRun.withText(money.getWindow().getDecorView(), "暂无待付款单记录") != null, 20000));

        Activity customers = StockRun.open(StockRun.menu(drp, "客户"));
        RecyclerView owing = customers.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(owing, "华东五金") != null, 20000));
        assertEquals("the customer owes nothing more", "￥0.00", StockRun.text(StockRun.row(owing, "华东五金"), R.id.tv_drp_customer_should_receipt));

        Activity records = StockRun.open(StockRun.menu(drp, "单据查询"));
        RecyclerView sales = records.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(sales, "华东五金") != null, 20000));
        View settled = StockRun.row(sales, "XS3541");
        assertEquals("collected in full", "25.00", StockRun.text(settled, R.id.tv2_value));
        assertEquals("0.00", StockRun.text(settled, R.id.tv3_value));
        records.findViewById(R.id.toolbar_title_view).performClick();
        assertTrue(AppRun.until(() -> StockRun.popup() != null && StockRun.withText(StockRun.popup(), "账单") != null, 20000));
        StockRun.tap(StockRun.popup(), "账单");
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.bill_type) != null, 20000));
        View receipt = list.getChildAt(0);
        assertEquals("类型  销售单", StockRun.text(receipt, R.id.bill_type));
        assertEquals("15.00", StockRun.text(receipt, R.id.money));
        assertEquals("the bill's customer", "华东五金", StockRun.text(receipt, R.id.company));
        assertEquals("the bill's number", "XS3541", StockRun.text(receipt, R.id.order_no));
    }
}
