package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.dalrinor.drp.StockRun;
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
 * A card visitor, from the card home's 微信粉丝 (her row with her avatar; its selection, by a long press, marks the row picked and the bar's cancel leaves): the visitor's detail shows the visitor and her orders alone; 更多 → 备注
 * stores the typed remark at the server, and the detail shows it; 更多 → 编辑标签: a tag's delete, confirmed, removes
 * it from her tags and the detail; the fans' search finds her by the remark once 备注 is picked; 更多 → 分享他人 shares
 * her with a colleague, whose 我的粉丝 then lists her.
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
        tap((View) find(home.findViewById(R.id.card_tab_grid), "微信粉丝").getParent());
        Activity list = Robolectric.buildActivity(CardWCListActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(list.getWindow().getDecorView(), "Wang Fang") != null, 20000));
        View row = row(find(list.getWindow().getDecorView(), "Wang Fang"));
        assertTrue("her avatar shows", shows(row.findViewById(R.id.wc_avatar)));
        assertTrue(AppRun.reach(row));
        row.performLongClick(); // a selection, its picked row marked, left with the bar's cancel
        AppRun.idle(300); // the rows bound again, as rows to pick
        View pick = row(find(list.getWindow().getDecorView(), "Wang Fang"));
        tap(pick);
        assertTrue("the picked fan marked", com.dalrinor.crm2.Crm.picked(list, "Wang Fang", R.id.img_select));
        View cancel = ((ViewGroup) list.findViewById(R.id.toolbar_back_rl)).getChildAt(0);
        tap(cancel);
        assertEquals(View.GONE, list.findViewById(R.id.ll_card_user_footer).getVisibility());
        tap(row);
        android.content.Intent opened = AppRun.nextScreen(list, 1000);
        Activity detail = Robolectric.buildActivity(CardWCDetailActivity.class, opened).setup().get();
        assertTrue(AppRun.until(() -> "Wang Fang".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()), 20000));
        RecyclerView orders = detail.findViewById(R.id.rv_user_order); // 订单: hers alone
        assertTrue(AppRun.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0, 20000));
        assertEquals(1, orders.getAdapter().getItemCount());
        String visitor = servers.getServerUrl() + "/card/user/3541";

        tap(find(detail.getWindow().getDecorView(), "更多"));
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "备注") != null, 20000));
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View item = find(options, "备注");
        StockRun.pressItem(options, item);
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_cloud_disk_rename) != null, 20000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_cloud_disk_rename)).setText("Key client");
        tap(dialog.findViewById(R.id.bt_submit_cloud_disk_rename));
        assertTrue(AppRun.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("Key client", AppRun.serverGet(visitor).get("remark_name").getAsString());
        assertEquals("Key client", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());

        // 更多 → 编辑标签: her tag's delete, confirmed, removes the tag, and the detail no longer shows it
        assertNotNull(find(detail.getWindow().getDecorView(), "Trade fair"));
        tap(find(detail.getWindow().getDecorView(), "更多"));
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑标签") != null, 20000));
        ListView actions = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        StockRun.pressItem(actions, find(actions, "编辑标签"));
        android.content.Intent editTags = AppRun.nextScreen(detail, 1000);
        Activity tags = Robolectric.buildActivity(com.dalrinor.workspace.card.controller.activity.CardWCTagActivity.class, editTags).setup().get();
        View tag = find(tags.getWindow().getDecorView(), "Trade fair");
        Dialog before = ShadowDialog.getLatestDialog();
        tap(((View) tag.getParent()).findViewById(R.id.iv_delete_tag));
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 20000));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("the tag removed", AppRun.until(() -> find(tags.getWindow().getDecorView(), "Trade fair") == null, 20000));
        tap((View) find(tags.getWindow().getDecorView(), "添加标签").getParent()); // and VIP added
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_cloud_disk_rename) != null, 20000));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_cloud_disk_rename)).setText("VIP");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit_cloud_disk_rename));
        assertTrue("the tag added", AppRun.until(() -> find(tags.getWindow().getDecorView(), "VIP") != null, 20000));
        org.robolectric.shadows.ShadowActivity edited = org.robolectric.Shadows.shadowOf(tags);
        org.robolectric.Shadows.shadowOf(detail).receiveResult(editTags, edited.getResultCode(), edited.getResultIntent());
        View left = find(detail.getWindow().getDecorView(), "Trade fair");
        assertTrue("the detail no longer shows the tag", left == null || !left.isShown());
        Activity again = Robolectric.buildActivity(CardWCDetailActivity.class, opened).setup().get(); // reopened: her tags as edited
        assertTrue("VIP after reopening", AppRun.until(() -> find(again.getWindow().getDecorView(), "VIP") != null, 20000));
        left = find(again.getWindow().getDecorView(), "Trade fair");
        assertTrue("no Trade fair after reopening", left == null || !left.isShown());

        // the fans' search: the remark finds no one by 微信名 (the default); by 备注, picked by touch, it finds her
        tap(list.findViewById(R.id.crm_search));
        assertTrue(AppRun.until(() -> search(list) != null && search(list).getView() != null, 20000));
        View panel = search(list).getView();
        EditText word = panel.findViewById(R.id.view_search_text);
        word.setText("Key");
        assertTrue(AppRun.until(() -> find(panel, "暂无用户记录") != null, 20000));
        word.setText("");
        tap(panel.findViewById(R.id.lly_type_remark));
        word.setText("Key");
        assertTrue(AppRun.until(() -> find(panel.findViewById(R.id.layout_recycler_view), "Wang Fang") != null, 20000));
    }

    /** 更多 → 分享他人 → a colleague picked: the colleague's 微信粉丝, on 我的粉丝, lists the fan. */
    @Test
    public void shareFanWithColleague() throws Exception {
        AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1"); // the fans' owner, the first user
        JsonObject colleague = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Chen Jie", "chenjie");
        JsonObject card = new JsonObject(); // the colleague's own card
        card.addProperty("uid", colleague.get("id").getAsLong());
        card.addProperty("name", "Chen Jie");
        AppRun.serverPost(servers.getServerUrl() + "/card/card", card);
        Activity list = fans(AppRun.main("13800000001", "secret1"));
        com.dalrinor.crm2.Crm.tap(list, "Wang Fang");
        Activity detail = com.dalrinor.crm2.Crm.next(list);
        assertTrue(AppRun.until(() -> find(detail.getWindow().getDecorView(), "更多") != null, 20000));
        com.dalrinor.crm2.Crm.tap(detail, "更多");
        com.dalrinor.crm2.Crm.tapDialog("分享他人");
        Activity picker = com.dalrinor.crm2.Crm.next(detail);
        assertTrue(AppRun.until(() -> find(picker.getWindow().getDecorView(), "Chen Jie") != null, 20000));
        com.dalrinor.crm2.Crm.tap(picker, "Chen Jie");
        tap(picker.findViewById(R.id.tv_confirm));
        assertTrue(AppRun.until(picker::isFinishing, 20000));

        Activity theirs = fans(AppRun.main("13800000002", "secret2"));
        tap(theirs.findViewById(R.id.toolbar_title_view));
        com.dalrinor.crm2.CrmExtra.tapPopup("我的粉丝");
        assertTrue("the shared fan listed", AppRun.until(() -> com.dalrinor.crm2.CrmExtra.shown(theirs, "Wang Fang") == 1
                && com.dalrinor.crm2.CrmExtra.shown(theirs, "Li Lei") == 0, 20000));
    }

    /** The card home's 微信粉丝, opened. */
    private static Activity fans(Main2Activity main) throws Exception {
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(AppRun.until(() -> find(home.findViewById(R.id.card_tab_grid), "微信粉丝") != null, 20000));
        tap((View) find(home.findViewById(R.id.card_tab_grid), "微信粉丝").getParent());
        return com.dalrinor.crm2.Crm.next(home);
    }

    /**
     * The card messages (名片留言, as the message box's card row opens them, with no extras): the
     * visitor's unread message shows its dot, the read one none; 只看未读 → 全标已读 marks it read at the server.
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
        assertTrue("the visitor's avatar shows", shows(row(find(messages.getWindow().getDecorView(), "Is the M8 bolt in stock?")).findViewById(R.id.iv_head)));
        assertEquals("none on the read one", View.GONE, row(find(messages.getWindow().getDecorView(), "Thanks, received.")).findViewById(R.id.iv_point).getVisibility());

        // 只看未读 → 全标已读: reopened, the message reads as read and 只看未读 lists none
        tap(find(messages.getWindow().getDecorView(), "只看未读"));
        Activity unreadOnly = Robolectric.buildActivity(com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity.class, AppRun.nextScreen(messages, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(unreadOnly.getWindow().getDecorView(), "Is the M8 bolt in stock?") != null, 20000));
        tap(find(unreadOnly.getWindow().getDecorView(), "全标已读"));
        assertTrue(AppRun.until(() -> find(unreadOnly.getWindow().getDecorView(), "Is the M8 bolt in stock?") == null, 20000));
        Activity reopened = Robolectric.buildActivity(com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity.class,
                new android.content.Intent(main, com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity.class)).setup().get();
        assertTrue(AppRun.until(() -> find(reopened.getWindow().getDecorView(), "Is the M8 bolt in stock?") != null, 20000));
        AppRun.idle(1000);
        assertEquals("no dot once all are read", View.GONE, row(find(reopened.getWindow().getDecorView(), "Is the M8 bolt in stock?")).findViewById(R.id.iv_point).getVisibility());
        Activity unreadAgain = Robolectric.buildActivity(com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity.class,
                new android.content.Intent(main, com.dalrinor.workspace.card.controller.activity.CardLeaveMessageActivity.class).putExtra("read_type", 0)).setup().get();
        AppRun.idle(1000);
        assertEquals("只看未读 lists none", null, find(unreadAgain.getWindow().getDecorView(), "Is the M8 bolt in stock?"));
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

    /** Whether the image shows: an image (or its placeholder) with a size, whole on the screen. */
    private static boolean shows(View image) {
        return image.getVisibility() == View.VISIBLE && image.getWidth() > 0 && image.getHeight() > 0
                && (((android.widget.ImageView) image).getDrawable() != null || image.getBackground() != null) && AppRun.reach(image);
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
