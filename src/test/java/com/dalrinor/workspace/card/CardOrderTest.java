package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.drp.StockRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;
import com.dalrinor.workspace.card.controller.activity.CardOrderDetailActivity;
import com.dalrinor.workspace.card.controller.activity.CardOrderListActivity;
import com.dalrinor.workspace.oa.OaRun;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * An unpaid card order, from the card home's 订单: its search finds the order by the buyer's WeChat name
 * only once 微信名称 is picked; 更多 → 关闭订单 refuses to close without a
 * reason; with one, the order is closed at the server and its detail shows it closed with the
 * merchant's reason, and its 操作日志 the close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardOrderTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: the next test's login starts afresh, not on this one's local data
    }

    @Test
    public void closeUnpaidOrder() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(AppRun.until(() -> find(home.findViewById(R.id.card_tab_grid), "订单") != null, 20000));
        tap((View) find(home.findViewById(R.id.card_tab_grid), "订单").getParent());
        Activity list = Robolectric.buildActivity(CardOrderListActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(list.getWindow().getDecorView(), "WX202612150001") != null, 20000));
        // 搜索: the buyer's name finds nothing by 订单编号 (the default); by 微信名称, picked by touch, it finds her order
        tap(list.findViewById(R.id.crm_search));
        assertTrue(AppRun.until(() -> search(list) != null && search(list).getView() != null, 20000));
        View panel = search(list).getView();
        EditText word = panel.findViewById(R.id.view_search_text);
        word.setText("Wang");
        assertTrue(AppRun.until(() -> find(panel, "暂无记录") != null, 20000));
        word.setText("");
        tap(panel.findViewById(R.id.lly_type_we_chat));
        word.setText("Wang");
        assertTrue(AppRun.until(() -> find(panel.findViewById(R.id.layout_recycler_view), "WX202612150001") != null, 20000));
        assertTrue(((TextView) panel.findViewById(R.id.tv_search_result_count)).getText().toString().contains("微信名称"));
        search(list).dismiss();
        AppRun.idle(300);

        View row = find(list.getWindow().getDecorView(), "WX202612150001");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity detail = Robolectric.buildActivity(CardOrderDetailActivity.class, AppRun.nextScreen(list, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(detail.getWindow().getDecorView(), "WX202612150001") != null, 20000));
        String order = servers.getServerUrl() + "/card/order/3521";

        for (String reason : new String[]{"", "Out of stock"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            tap(find(detail.getWindow().getDecorView(), "更多"));
            Dialog menu = nextDialog(before);
            assertTrue(AppRun.until(() -> find(menu.getWindow().getDecorView(), "关闭订单") != null, 20000));
            ListView options = find(menu.getWindow().getDecorView(), ListView.class);
            View close = find(options, "关闭订单");
            StockRun.pressItem(options, close);
            Dialog dialog = nextDialog(menu);
            ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(reason);
            tap(dialog.findViewById(R.id.tv_dialog_sure));
            if (reason.isEmpty()) {
                assertTrue(AppRun.until(() -> "请填写原因".equals(ShadowToast.getTextOfLatestToast()), 20000));
                assertEquals(1, AppRun.serverGet(order).get("order_status").getAsInt());
                dialog.dismiss();
            }
        }
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> find(screen, "商家关闭原因  Out of stock") != null, 20000));
        assertEquals(6, AppRun.serverGet(order).get("order_status").getAsInt());
        assertEquals("Out of stock", AppRun.serverGet(order).get("closed_reason").getAsString());
        assertEquals(View.VISIBLE, find(screen, "未支付，订单已关闭").getVisibility());
        assertEquals(View.VISIBLE, find(screen, "商家关闭原因  Out of stock").getVisibility());
        tap(find(detail.findViewById(R.id.smartTabLayout), "操作日志")); // the close recorded
        StockRun.slidePages(detail.findViewById(R.id.view_pager));
        assertTrue(AppRun.until(() -> find(screen, "关闭订单") != null && AppRun.reach(find(screen, "关闭订单")), 20000));
    }

    /**
     * Refunds: an order whose refund is asked, 更多 → 拒绝退款 with a reason, reopened reads its own
     * status again with the order's actions; an order whose refund is in approval, 更多 → 撤回审批 →
     * 确定, reopened still reads 退款处理中 and offers 重新发起审批.
     */
    @Test
    public void refundRefusedAndApprovalWithdrawn() throws Exception {
        long asked = refundOrder("WX202612150003", 3527, 1, 0);
        long inApproval = refundOrder("WX202612150004", 3528, 2, 1);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity detail = openOrder(main, asked, "退款中");
        Dialog sheet = menu(detail, "拒绝退款");
        ListView options = find(sheet.getWindow().getDecorView(), ListView.class);
        StockRun.pressItem(options, find(options, "拒绝退款"));
        Dialog reason = nextDialog(sheet);
        ((EditText) reason.findViewById(R.id.et_dialog_content)).setText("Used item");
        tap(reason.findViewById(R.id.tv_dialog_sure));
        AppRun.idle(1000);
        Activity again = openOrder(main, asked, "待发货");
        assertTrue("the order's own actions", find(menu(again, "去发货").getWindow().getDecorView(), "拒绝退款") == null);

        detail = openOrder(main, inApproval, "退款处理中");
        sheet = menu(detail, "撤回审批");
        options = find(sheet.getWindow().getDecorView(), ListView.class);
        StockRun.pressItem(options, find(options, "撤回审批"));
        Dialog sure = nextDialog(sheet);
        tap(find(sure.getWindow().getDecorView(), "确定"));
        AppRun.idle(1000);
        again = openOrder(main, inApproval, "退款处理中");
        assertTrue("withdrawn: it can be sent again", find(menu(again, "重新发起审批").getWindow().getDecorView(), "撤回审批") == null);
    }

    /**
     * A refund asked, 更多 → 发起退款审批: the refund form shows its fields, the remark typed, 下一步,
     * an approver picked and the approval sent; the approver, logged in on her phone, finds it in
     * 待我审批, reads the refund's values on it and agrees; the order, reopened by its owner, offers 确认退款.
     */
    @Test
    public void refundApprovalAgreedOffersRefund() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "Zhang Wei", "zhangwei");
        AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Boss", "bea");
        long asked = refundOrder("WX202612150005", 3529, 1, 0);
        Activity detail = openOrder(AppRun.main("13800000001", "secret1"), asked, "退款中");
        Dialog sheet = menu(detail, "发起退款审批");
        ListView options = find(sheet.getWindow().getDecorView(), ListView.class);
        StockRun.pressItem(options, find(options, "发起退款审批"));
        Activity form = AppRun.open(AppRun.nextScreen(detail, 20000));
        View fields = form.getWindow().getDecorView();
        assertTrue("the form's fields", AppRun.until(() -> find(fields, "退款备注") != null && find(fields, "WX202612150005") != null, 20000));
        View remark = find(fields, "退款备注");
        while (find(remark, EditText.class) == null) {
            remark = (View) remark.getParent();
        }
        find(remark, EditText.class).setText("Refund to card");
        tap(find(fields, "下一步"));
        Activity verify = AppRun.open(AppRun.nextScreen(form, 20000));
        AppRun.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 20000);
        StockRun.press(verify.findViewById(R.id.tv_add_verify_more));
        OaRun.pickUsers(verify, "Bea Boss");
        StockRun.press(verify.findViewById(R.id.tv_kaishishenpi));
        Activity preview = AppRun.open(AppRun.nextScreen(verify, 20000));
        OaRun.until(() -> preview.findViewById(R.id.tv_submit).isShown() && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()), 20000);
        StockRun.press(preview.findViewById(R.id.tv_submit));
        assertTrue("sent: the refund form closes", AppRun.until(form::isFinishing, 20000));

        Activity her = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(OaRun.phone("13800000002", "secret2"), "approve")).setup().get(); // her phone
        assertTrue("she is asked", OaRun.until(() -> "1".equals(((TextView) her.findViewById(R.id.tv_need_apprvoal_count)).getText().toString()), 20000));
        StockRun.press(her.findViewById(R.id.ll_wait_for_approval));
        Activity waiting = AppRun.open(AppRun.nextScreen(her, 20000));
        View rows = waiting.findViewById(R.id.animatedExpand);
        assertTrue(AppRun.until(() -> find(rows, "Zhang Wei的退款审批") != null, 20000));
        OaRun.tapRow(rows, "Zhang Wei的退款审批");
        Activity approval = AppRun.open(AppRun.nextScreen(waiting, 20000));
        View bottom = approval.findViewById(R.id.ll_approval_detail_bottom);
        assertTrue(OaRun.until(() -> find(bottom, "同意") != null && find(bottom, "同意").isShown(), 20000));
        View shown = approval.getWindow().getDecorView(); // she reads what she agrees to: the order, its buyer, the refund's amount, reason and remark
        assertTrue(OaRun.until(() -> java.util.stream.Stream.of("WX202612150005", "Wang Fang", "25", "Wrong size", "Refund to card").allMatch(t -> find(shown, t) != null), 20000));
        StockRun.press(find(bottom, "同意"));
        StockRun.press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(AppRun.until(() -> "已同意".equals(((TextView) approval.findViewById(R.id.tv_agree)).getText().toString()), 20000));

        Activity again = openOrder(OaRun.phone("13800000001", "secret1"), asked, "退款处理中"); // the owner's phone again
        menu(again, "确认退款");
    }

    /** A copy of the unpaid order, paid, its refund (id: that of its approval, if any) at the given refund and approval status; its id. */
    private long refundOrder(String no, long refundId, int refund, int approve) throws Exception {
        JsonObject order = AppRun.serverGet(servers.getServerUrl() + "/card/order/3521");
        order.remove("id");
        order.addProperty("order_no", no);
        order.addProperty("order_status", 2);
        order.addProperty("refund_status", refund);
        JsonObject data = new JsonObject();
        data.addProperty("id", refundId);
        data.addProperty("refund_status", refund);
        data.addProperty("refund_money", 25.0);
        data.addProperty("refund_reason", "Wrong size");
        data.addProperty("start_refund_time", 1765872000000L);
        data.addProperty("approve_id", approve == 0 ? 0 : refundId);
        data.addProperty("approve_status", approve);
        order.add("refund_data", data);
        return AppRun.serverPost(servers.getServerUrl() + "/card/order", order).get("id").getAsLong();
    }

    /** The order's detail, opened anew, once its status reads as given. */
    private static Activity openOrder(Activity from, long id, String status) throws InterruptedException {
        Activity detail = Robolectric.buildActivity(CardOrderDetailActivity.class,
                new android.content.Intent(from, CardOrderDetailActivity.class).putExtra("intentIdKey", id)).setup().get();
        assertTrue(status, AppRun.until(() -> status.equals(((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString()), 20000));
        return detail;
    }

    /** 更多's sheet, once it offers the given action. */
    private static Dialog menu(Activity detail, String action) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(find(detail.getWindow().getDecorView(), "更多"));
        Dialog sheet = nextDialog(before);
        assertTrue(action, AppRun.until(() -> find(sheet.getWindow().getDecorView(), action) != null, 20000));
        return sheet;
    }

    /** The search dialog shown over the screen, or null. */
    private static android.support.v4.app.DialogFragment search(Activity screen) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && f.isAdded()) {
                return (android.support.v4.app.DialogFragment) f;
            }
        }
        return null;
    }

    /** The dialog shown after the one given (which may be null), once it shows. */
    private static Dialog nextDialog(Dialog before) throws InterruptedException {
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 20000));
        return ShadowDialog.getLatestDialog();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
