package com.dalrinor.workspace.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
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
import com.dalrinor.workspace.card.controller.activity.CardWCDetailActivity;
import com.dalrinor.workspace.card.controller.activity.CardWCListActivity;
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
 * A card visitor, from the card home's 微信粉丝 (whose selection, by a long press, marks the row picked and the bar's cancel leaves): the visitor's detail shows the visitor and her orders alone; 更多 → 备注
 * stores the typed remark at the server, and the detail shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardFansTest {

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
    public void visitorRemark() throws Exception {
        JsonObject other = AppRun.serverGet(servers.getServerUrl() + "/card/order/3521"); // another visitor's order
        other.remove("id");
        other.addProperty("order_no", "WX202612150002");
        other.addProperty("wechat_name", "Li Lei");
        other.addProperty("wechat_relation_id", 3542);
        AppRun.serverPost(servers.getServerUrl() + "/card/order", other);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(AppRun.until(() -> find(home.findViewById(R.id.card_tab_grid), "微信粉丝") != null, 20000));
        ((View) find(home.findViewById(R.id.card_tab_grid), "微信粉丝").getParent()).performClick();
        Activity list = Robolectric.buildActivity(CardWCListActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(list.getWindow().getDecorView(), "Wang Fang") != null, 20000));
        View row = row(find(list.getWindow().getDecorView(), "Wang Fang"));
        row.performLongClick(); // a selection, its picked row marked, left with the bar's cancel
        AppRun.idle(300); // the rows bound again, as rows to pick
        View pick = row(find(list.getWindow().getDecorView(), "Wang Fang"));
        assertTrue(AppRun.reach(pick));
        pick.performClick();
        assertTrue("the picked fan marked", com.dalrinor.crm2.Crm.picked(list, "Wang Fang", R.id.img_select));
        View cancel = ((ViewGroup) list.findViewById(R.id.toolbar_back_rl)).getChildAt(0);
        assertTrue("取消 in reach", AppRun.reach(cancel));
        cancel.performClick();
        assertEquals(View.GONE, list.findViewById(R.id.ll_card_user_footer).getVisibility());
        row.performClick();
        Activity detail = Robolectric.buildActivity(CardWCDetailActivity.class, AppRun.nextScreen(list, 1000)).setup().get();
        assertTrue(AppRun.until(() -> "Wang Fang".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()), 20000));
        RecyclerView orders = detail.findViewById(R.id.rv_user_order); // 订单: hers alone
        assertTrue(AppRun.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0, 20000));
        assertEquals(1, orders.getAdapter().getItemCount());
        String visitor = servers.getServerUrl() + "/card/user/3541";

        find(detail.getWindow().getDecorView(), "更多").performClick();
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "备注") != null, 20000));
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View item = find(options, "备注");
        options.performItemClick(item, options.getPositionForView(item), 0);
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_cloud_disk_rename) != null, 20000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_cloud_disk_rename)).setText("Key client");
        dialog.findViewById(R.id.bt_submit_cloud_disk_rename).performClick();
        assertTrue(AppRun.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("Key client", AppRun.serverGet(visitor).get("remark_name").getAsString());
        assertEquals("Key client", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
    }

    /**
     * The card messages (名片留言, as the message box's card row opens them, with no extras): the
     * visitor's unread message shows its dot, the read one none.
     */
    @Test
    public void leaveMessagesMarkTheUnread() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity messages = Robolectric.buildActivity(com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity.class,
                new android.content.Intent(main, com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> find(messages.getWindow().getDecorView(), "Is the M8 bolt in stock?") != null
                && find(messages.getWindow().getDecorView(), "Thanks, received.") != null, 20000));
        View unread = row(find(messages.getWindow().getDecorView(), "Is the M8 bolt in stock?")).findViewById(R.id.iv_point);
        assertTrue("the unread message's dot shows", unread.getVisibility() == View.VISIBLE
                && unread instanceof android.widget.ImageView && ((android.widget.ImageView) unread).getDrawable() != null && AppRun.reach(unread));
        assertEquals("none on the read one", View.GONE, row(find(messages.getWindow().getDecorView(), "Thanks, received.")).findViewById(R.id.iv_point).getVisibility());
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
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
