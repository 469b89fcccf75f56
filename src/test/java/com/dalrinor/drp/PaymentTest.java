package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The sales bill XS3541 waits for 15.00 of its 25.00: 5.00 collected from its own 款项 tab (opened
 * from 单据查询 on a phone's screen: the detail opens at its header and scrolls to the tab) leaves it
 * waiting for 10.00, the receipt listed on the tab, its row and 添加回款 each at its own height; the
 * receipt opened there and edited (更多 → 编辑) to 6.00 leaves it waiting for 9.00, and deleted
 * (更多 → 删除) for all 15.00 again; 6.00 collected again leaves 9.00, and the bill reopened lists it
 * once on its 款项 tab, also when the tab's first page comes after the bill (a slow network). From
 * the 收付款 menu: XS3541 waits for 9.00, the header's total to collect with it, and the purchase
 * JH3561 for 10.00; settling with nothing picked is refused; XS3541 is picked and settled by
 * transfer: it waits no more, and JH3561 paid waits no more either; the customer owes nothing, its
 * 账单 tab shows the day's two payments one under the other, the bill records show XS3541 collected
 * in full, and the receipt is listed under 账单 with the bill's customer and number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        Activity found = StockRun.open(StockRun.menuReached(drp, "单据查询")); // XS3541's own 款项 tab: 5.00 collected
        RecyclerView open = found.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(open, "XS3541"), 20000));
        StockRun.press(StockRun.row(open, "XS3541"));
        Activity detail = StockRun.open(AppRun.nextScreen(found, 20000));
        View bill = detail.getWindow().getDecorView();
        assertTrue(StockRun.shows(bill, "添加回款"));
        assertTrue("the detail opens at its header", detail.findViewById(R.id.drp_baseView).getGlobalVisibleRect(new Rect()));
        collect(detail, "5");
        assertTrue("the bill waits for 10.00 more", AppRun.until(() -> "10.00".equals(StockRun.text(bill, R.id.tv3_value)), 20000));
        assertEquals("15.00", StockRun.text(bill, R.id.tv2_value));
        assertTrue("listed on its 款项 tab", StockRun.shows(bill, "款项(1)"));
        RecyclerView funds = ((View) detail.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(funds, "5.00"), 20000));
        assertTrue("both rows at their own height, whole in the list", !funds.canScrollVertically(-1) && !funds.canScrollVertically(1));
        StockRun.press(StockRun.row(funds, "5.00")); // the receipt edited to 6.00
        Activity paid = StockRun.open(AppRun.nextScreen(detail, 20000));
        assertTrue(StockRun.shows(paid.getWindow().getDecorView(), "更多"));
        StockRun.touch(paid.getWindow().getDecorView(), "更多");
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StockRun.shows(menu, "编辑"));
        StockRun.touch(menu, "编辑");
        Activity change = StockRun.open(AppRun.nextScreen(paid, 20000));
        View amount = change.getWindow().getDecorView();
        assertTrue("the receipt loads", StockRun.shows(amount, "编辑回款单"));
        assertEquals("as it was stored", "5", StockRun.text(amount, R.id.et_content));
        StockRun.fill(amount, "付款金额", "6");
        StockRun.touch(amount, "保存");
        assertTrue("the edit is saved", AppRun.until(change::isFinishing, 20000));
        assertTrue("the bill waits for 9.00", AppRun.until(() -> "9.00".equals(StockRun.text(bill, R.id.tv3_value)), 20000));
        StockRun.touch(paid.getWindow().getDecorView(), "更多"); // and deleted
        RecyclerView options = menu.findViewById(R.id.rv_dialog_main);
        assertTrue("the menu shown again", AppRun.until(() -> StockRun.withText(options, "删除") != null
                && options.getChildAdapterPosition((View) StockRun.withText(options, "删除").getParent()) >= 0, 20000));
        StockRun.touch(menu, "删除");
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the bill waits for all 15.00 again", AppRun.until(() -> "15.00".equals(StockRun.text(bill, R.id.tv3_value)), 20000));
        collect(detail, "6"); // kept: 收付款 settles the 9.00 left on the same day
        for (int opening = 0; opening < 3; opening++) {
            StockRun.press(StockRun.row(open, "XS3541"));
            Activity again = StockRun.openSlowly(AppRun.nextScreen(found, 20000), servers);
            RecyclerView tab = ((View) again.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
            assertTrue(AppRun.until(() -> StockRun.lists(tab, "￥6.00"), 20000));
            assertEquals("reopened, its 款项 tab lists 添加回款 and the receipt once", 2, tab.getAdapter().getItemCount());
            again.finish();
        }

        Activity money = StockRun.open(StockRun.menuReached(drp, "收付款"));
        RecyclerView bills = money.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(bills, "XS3541") != null, 20000));
        assertEquals("9.00", StockRun.text(StockRun.row(bills, "XS3541"), R.id.tv3_value));
        assertTrue("the total to collect, from the records", AppRun.until(() -> "￥9.00".equals(StockRun.text(money.getWindow().getDecorView(), R.id.total)), 20000));

        StockRun.press(money.findViewById(R.id.result));
        assertTrue("nothing to settle", AppRun.until(() -> "请选择待收款的订单".equals(StockRun.toast()), 20000));
        StockRun.press(StockRun.row(bills, "XS3541").findViewById(R.id.select_icon));
        assertEquals("结算(1)", StockRun.text(money.getWindow().getDecorView(), R.id.result));
        StockRun.press(money.findViewById(R.id.result));

        Activity balance = StockRun.open(AppRun.nextScreen(money, 20000));
        assertEquals("9.00", StockRun.text(balance.getWindow().getDecorView(), R.id.payment_receive));
        StockRun.press(balance.findViewById(R.id.pay_ways));
        StockRun.pick(4); // 转账汇款
        ((EditText) balance.findViewById(R.id.edit_commont)).setText("转账收回");
        StockRun.press(balance.findViewById(R.id.drp_balance_submit));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the receipt is booked", AppRun.until(balance::isFinishing, 20000));
        assertEquals("记账成功", StockRun.toast());
        assertTrue("the settled bill waits no more",
                AppRun.until(() -> StockRun.withText(money.getWindow().getDecorView(), "暂无待收款单记录") != null, 20000));

        View toCollect = money.findViewById(R.id.radioleft);
        View toPay = money.findViewById(R.id.radioright);
        assertTrue("待收款 and 待付款 side by side in the title bar", AppRun.reach(toCollect) && AppRun.reach(toPay)
                && toCollect.getTop() == toPay.getTop() && toCollect.getRight() <= toPay.getLeft());
        assertTrue("待收款, whose bills show first, shows picked", ((RadioButton) toCollect).isChecked());
        StockRun.press(toPay);
        assertTrue(AppRun.until(() -> StockRun.withText(bills, "JH3561") != null, 20000));
        assertEquals("10.00", StockRun.text(StockRun.row(bills, "JH3561"), R.id.tv3_value));
        StockRun.press(StockRun.row(bills, "JH3561").findViewById(R.id.select_icon));
        StockRun.press(money.findViewById(R.id.result));
        Activity pay = StockRun.open(AppRun.nextScreen(money, 20000));
        assertEquals("10.00", StockRun.text(pay.getWindow().getDecorView(), R.id.payment_receive));
        StockRun.press(pay.findViewById(R.id.drp_balance_submit));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the payment is booked", AppRun.until(pay::isFinishing, 20000));
        assertTrue("the paid purchase waits no more",
                AppRun.until(() -> StockRun.withText(money.getWindow().getDecorView(), "暂无待付款单记录") != null, 20000));

        Activity customers = StockRun.open(StockRun.menuReached(drp, "客户"));
        RecyclerView owing = customers.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(owing, "华东五金") != null, 20000));
        assertEquals("the customer owes nothing more", "￥0.00", StockRun.text(StockRun.row(owing, "华东五金"), R.id.tv_drp_customer_should_receipt));
        StockRun.touch(owing, "华东五金");
        Activity customer = StockRun.open(AppRun.nextScreen(customers, 20000));
        StockRun.press(customer.findViewById(R.id.radioButton2)); // 账单: the day's two payments, one under the other
        ViewPager pages = customer.findViewById(R.id.viewPager);
        for (int frame = 0; frame < 100 && pages.getScrollX() < pages.getWidth(); frame++) {
            pages.computeScroll(); // the tab slides in frame by frame as it is drawn, which Robolectric doesn't do
            StockRun.later(16);
        }
        assertTrue(AppRun.until(() -> StockRun.withText(pages, "￥ 9.00") != null, 20000));
        assertTrue("both shown, one under the other", AppRun.reach(StockRun.withText(pages, "￥ 6.00")) && AppRun.reach(StockRun.withText(pages, "￥ 9.00")));

        Activity records = StockRun.open(StockRun.menuReached(drp, "单据查询"));
        RecyclerView sales = records.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.withText(sales, "华东五金") != null, 20000));
        View settled = StockRun.row(sales, "XS3541");
        assertEquals("collected in full", "25.00", StockRun.text(settled, R.id.tv2_value));
        assertEquals("0.00", StockRun.text(settled, R.id.tv3_value));
        StockRun.press(records.findViewById(R.id.toolbar_title_view));
        assertTrue(AppRun.until(() -> StockRun.popup() != null && StockRun.withText(StockRun.popup(), "账单") != null, 20000));
        StockRun.touch(StockRun.popup(), "账单");
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.bill_type) != null, 20000));
        View receipt = list.getChildAt(0);
        assertEquals("类型  销售单", StockRun.text(receipt, R.id.bill_type));
        assertEquals("the one kept from its 款项 tab", "6.00", StockRun.text(receipt, R.id.money));
        assertEquals("the bill's customer", "华东五金", StockRun.text(receipt, R.id.company));
        assertEquals("the bill's number", "XS3541", StockRun.text(receipt, R.id.order_no));
        StockRun.press(receipt);
        Activity payment = StockRun.open(AppRun.nextScreen(records, 20000));
        View link = payment.findViewById(R.id.order);
        assertTrue("the receipt's link names its bill", StockRun.shows(link, "XS3541") && StockRun.shows(link, "销售单"));
        StockRun.press(link);
        Intent source = AppRun.nextScreen(payment, 20000);
        assertEquals("the link opens the sales bill", DRPSalesDetailActivity.class.getName(), source.getComponent().getClassName());
        assertTrue(StockRun.shows(StockRun.open(source).getWindow().getDecorView(), "XS3541"));
    }

    /** On a bill's detail, scrolls to its 款项 tab's 添加回款 as a user does and saves a cash receipt of the amount from it. */
    private static void collect(Activity detail, String amount) throws InterruptedException {
        assertTrue("the tab reached", AppRun.reach(StockRun.withText(detail.getWindow().getDecorView(), "添加回款")));
        StockRun.touch(detail.getWindow().getDecorView(), "添加回款");
        Activity add = StockRun.open(AppRun.nextScreen(detail, 20000));
        View form = add.getWindow().getDecorView();
        StockRun.fill(form, "付款金额", amount);
        StockRun.touch(form, "付款方式");
        StockRun.pick(0); // 现金
        StockRun.touch(form, "付款时间");
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StockRun.touch(form, "保存");
        assertTrue("the receipt is saved", AppRun.until(add::isFinishing, 20000));
    }
}
