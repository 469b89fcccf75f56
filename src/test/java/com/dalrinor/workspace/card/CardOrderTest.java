package com.dalrinor.workspace.card;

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
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;
import com.dalrinor.workspace.card.controller.activity.CardOrderDetailActivity;
import com.dalrinor.workspace.card.controller.activity.CardOrderListActivity;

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
 * An unpaid card order, from the card home's 订单: 更多 → 关闭订单 refuses to close without a
 * reason; with one, the order is closed at the server and its detail shows it closed with the
 * merchant's reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardOrderTest {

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
    public void closeUnpaidOrder() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(AppRun.until(() -> find(home.findViewById(R.id.card_tab_grid), "订单") != null, 20000));
        ((View) find(home.findViewById(R.id.card_tab_grid), "订单").getParent()).performClick();
        Activity list = Robolectric.buildActivity(CardOrderListActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(list.getWindow().getDecorView(), "WX202612150001") != null, 20000));
        View row = find(list.getWindow().getDecorView(), "WX202612150001");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = Robolectric.buildActivity(CardOrderDetailActivity.class, AppRun.nextScreen(list, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(detail.getWindow().getDecorView(), "WX202612150001") != null, 20000));
        String order = servers.getServerUrl() + "/card/order/3521";

        for (String reason : new String[]{"", "Out of stock"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            find(detail.getWindow().getDecorView(), "更多").performClick();
            Dialog menu = nextDialog(before);
            assertTrue(AppRun.until(() -> find(menu.getWindow().getDecorView(), "关闭订单") != null, 20000));
            ListView options = find(menu.getWindow().getDecorView(), ListView.class);
            View close = find(options, "关闭订单");
            options.performItemClick(close, options.getPositionForView(close), 0);
            Dialog dialog = nextDialog(menu);
            ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(reason);
            dialog.findViewById(R.id.tv_dialog_sure).performClick();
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
