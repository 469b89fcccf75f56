package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A follow-up record written on a customer's 跟进 tab (form 9; its required content refused when
 * empty), and one from the CRM main screen's 新建 → 跟进记录 (its customer refused when not picked,
 * then picked from the customer list), are stored on the customer and counted on its tab; the follow-up
 * list's selection (a long press) is left with the bar's cancel. A colleague's follow-up liked (赞) and
 * commented (评论) from its popup shows Lin's like and the comment when the customer is opened again;
 * a second 赞 takes the like back, also opened again. One written on a chance's 跟进 tab (添加跟进记录) is
 * counted and listed there (跟进(1), also reopened) and listed in its customer's 跟进. Its star (标为重要) and
 * that of a later follow-up on the customer's 跟进 are kept reopened, the list still syncing; 解除关联 from its
 * detail takes it off the chance's 跟进 (also reopened: 跟进(0)) and leaves it on the customer's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class FollowUpTest {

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
    public void followUpWrittenOnTheCustomer() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000025", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        Activity customers = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(customers, "Eastbank Foundry");
        Crm.tap(detail, "添加跟进记录");
        Activity create = Crm.next(detail);
        assertTrue(AppRun.reach(Crm.text(create, "保存")));
        Crm.tap(create, "保存");
        assertNotNull(Crm.text(create, "跟进内容不能为空"));
        Crm.type(create, "请输入跟进内容", "Called about the kiln");
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        assertNotNull(Crm.text(detail, "Called about the kiln"));
        android.widget.ImageView action = (android.widget.ImageView) Crm.row(detail, "Called about the kiln", R.id.iv_crm_theme_msg).findViewById(R.id.iv_crm_theme_msg);
        assertTrue("the follow-up's action icon shows", action.getDrawable() != null);
        AppRun.tap(action); // its popup: praise and comment
        assertTrue("the action popup holds 赞 and 评论", CrmExtra.popupHolds("评论") && CrmExtra.popupHolds("赞"));

        // 新建 → 跟进记录 on the CRM main screen: the customer is picked in the form
        Activity sale = Crm.module(main, "sale");
        Crm.menu(sale, R.id.action_add);
        View entry = Crm.popupText("跟进记录");
        assertTrue("跟进记录 worded below its icon", entry.getTop() >= ((View) entry.getParent()).findViewById(R.id.stage_icon_image_view).getBottom());
        Crm.tapPopup("跟进记录");
        Activity quick = Crm.next(sale);
        Crm.type(quick, "请输入跟进内容", "Sent the price list");
        Crm.tap(quick, "保存");
        assertNotNull(Crm.text(quick, "客户不能为空"));
        Crm.tap(quick, "客户");
        Activity pick = Crm.next(quick);
        Crm.tap(pick, "Eastbank Foundry");
        assertTrue("the picker's list has room on the screen", ((View) pick.findViewById(R.id.rv_crm_list)).getHeight() > 0);
        Crm.tap(pick, "确定");
        assertTrue(Crm.closed(pick));
        assertNotNull(Crm.text(quick, "Eastbank Foundry"));
        Crm.tap(quick, "保存");
        assertTrue(Crm.closed(quick));
        assertEquals(2, Crm.stored(servers, "/salecrm/customer/activity").size());
        assertEquals(customer, Crm.stored(servers, "/salecrm/customer/activity").get(1).get("customer_id").getAsLong());
        assertNotNull(Crm.text(detail, "跟进(2)"));

        Activity list = Crm.module(main, "crm.activity"); // a long press selects, the bar's cancel leaves the selection
        Crm.longPress(list, "Sent the price list");
        assertTrue("the selection left", Crm.cancelSelection(list));
        Crm.longPress(list, "Sent the price list");
        Crm.tap(list, "Sent the price list");
        assertNotNull(Crm.text(list, "已选1项"));
        assertTrue("the picked follow-up marked", Crm.picked(list, "Sent the price list", R.id.active_iv_select));

        com.google.gson.JsonObject visit = new com.google.gson.JsonObject(); // a colleague's follow-up where he met them
        visit.addProperty("content", "Met at the works");
        visit.addProperty("address", "{\"address\":\"12 Quay Road\"}");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/activity", visit);
        detail.finish();
        Activity again = Crm.openRow(customers, "Eastbank Foundry"); // it fetches the follow-up into a row bound before without an address, which stays hidden (ThemeView.setModel hides, never shows): seen once opened again
        assertNotNull(Crm.text(again, "Met at the works"));
        again.finish();
        again = Crm.openRow(customers, "Eastbank Foundry");
        View place = Crm.row(again, "12 Quay Road", R.id.iv_theme_address_icon).findViewById(R.id.iv_theme_address_icon);
        assertTrue("the follow-up's place shows its icon", ((android.widget.ImageView) place).getDrawable() != null && AppRun.reach(place));

        AppRun.tap(Crm.row(again, "Met at the works", R.id.iv_crm_theme_msg).findViewById(R.id.iv_crm_theme_msg));
        Crm.tapPopup("赞"); // then 评论 from the same popup
        AppRun.tap(Crm.row(again, "Met at the works", R.id.iv_crm_theme_msg).findViewById(R.id.iv_crm_theme_msg));
        Crm.tapPopup("评论");
        ((android.widget.TextView) again.findViewById(R.id.et_crm2_input)).setText("Glaze samples sent");
        AppRun.tap(again.findViewById(R.id.chat_btn_send));
        again.finish();
        Activity seen = Crm.openRow(customers, "Eastbank Foundry");
        assertTrue("reopened, the comment and Lin's like", Crm.until(() -> shows(seen, 0, "Glaze samples sent") && shows(seen, R.id.tv_crm_theme_like_name, "Lin")));
        AppRun.tap(Crm.row(seen, "Met at the works", R.id.iv_crm_theme_msg).findViewById(R.id.iv_crm_theme_msg));
        Crm.tapPopup("赞"); // a second 赞 by the same user takes the like back
        seen.finish();
        Activity last = Crm.openRow(customers, "Eastbank Foundry");
        assertTrue(Crm.until(() -> shows(last, 0, "Glaze samples sent")));
        assertTrue("reopened, no like", !shows(last, R.id.tv_crm_theme_like_name, "Lin"));

        com.google.gson.JsonObject hawser = new com.google.gson.JsonObject(); // Lin's chance: a follow-up written on its 跟进 tab
        hawser.addProperty("name", "Hawser order");
        hawser.addProperty("flow_id", 1);
        hawser.addProperty("expected_time", 1800000000000L);
        hawser.addProperty("expected_money", 12000);
        hawser.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", hawser);
        Activity chance = chance(customers);
        Crm.tap(chance, "跟进(0)");
        Crm.tap(chance, "添加跟进记录");
        Activity written = Crm.next(chance);
        Crm.type(written, "请输入跟进内容", "Showed the hawser samples");
        Crm.tap(written, "保存");
        assertTrue(Crm.closed(written));
        assertNotNull("counted on the chance", Crm.text(chance, "跟进(1)"));
        assertNotNull("listed on the chance's 跟进", Crm.text(chance, "Showed the hawser samples"));
        chance.finish();
        Activity onCustomer = Crm.openRow(customers, "Eastbank Foundry");
        assertNotNull("the customer's 跟进 lists it", Crm.text(onCustomer, "Showed the hawser samples"));
        onCustomer.finish();
        Activity reopened = chance(customers);
        assertNotNull("counted on the chance, reopened", Crm.text(reopened, "跟进(1)"));

        Crm.tap(reopened, "跟进(1)"); // 标为重要: the star on the chance's follow-up, then on the customer's
        AppRun.tap(star(reopened, "Showed the hawser samples"));
        Crm.idle(500);
        reopened.finish();
        com.google.gson.JsonObject later = new com.google.gson.JsonObject();
        later.addProperty("content", "Quoted the anchors");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/activity", later);
        Activity marking = Crm.openRow(customers, "Eastbank Foundry");
        assertNotNull("a later follow-up still syncs", Crm.text(marking, "Quoted the anchors"));
        AppRun.tap(star(marking, "Quoted the anchors"));
        Crm.idle(500);
        marking.finish();
        Activity marked = Crm.openRow(customers, "Eastbank Foundry");
        assertTrue("reopened, both stars kept", starred(marked, "Quoted the anchors") && starred(marked, "Showed the hawser samples"));
        marked.finish();

        Activity unlinking = chance(customers); // 解除关联 from the chance's follow-up
        Crm.tap(unlinking, "跟进(1)");
        assertTrue("the chance's follow-up keeps its star", starred(unlinking, "Showed the hawser samples"));
        Crm.tap(unlinking, "Showed the hawser samples");
        Activity record = Crm.next(unlinking);
        Crm.tap(record, "解除关联");
        Crm.tapDialog("确定");
        assertTrue(Crm.closed(record));
        assertTrue("gone from the chance's 跟进", Crm.until(() -> !shows(unlinking, 0, "Showed the hawser samples")));
        unlinking.finish();
        Activity unlinked = chance(customers);
        assertNotNull("reopened, none counted", Crm.text(unlinked, "跟进(0)"));
        Crm.tap(unlinked, "跟进(0)");
        Crm.idle(1000);
        assertTrue("reopened, not listed", !shows(unlinked, 0, "Showed the hawser samples"));
        unlinked.finish();
        assertNotNull("still on the customer's 跟进", Crm.text(Crm.openRow(customers, "Eastbank Foundry"), "Showed the hawser samples"));
    }

    /** The 重要 star of the follow-up row that shows the text. */
    private static android.widget.ImageView star(Activity screen, String text) throws InterruptedException {
        return (android.widget.ImageView) Crm.row(screen, text, R.id.img_crm_theme_important).findViewById(R.id.img_crm_theme_important);
    }

    /** Whether the follow-up row that shows the text has its star on (waiting for it). */
    private static boolean starred(Activity screen, String text) throws InterruptedException {
        return Crm.until(() -> Crm.views(screen, v -> v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())).stream().anyMatch(shown -> {
            View row = shown;
            while (row != null && row.findViewById(R.id.img_crm_theme_important) == null) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            android.widget.ImageView star = row == null ? null : (android.widget.ImageView) row.findViewById(R.id.img_crm_theme_important);
            return star != null && star.isShown() && star.getDrawable() != null
                    && org.robolectric.Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.lab_important;
        }));
    }

    /** The customer's chance Hawser order, opened from its 商机 tab. */
    private static Activity chance(Activity customers) throws Exception {
        Activity detail = Crm.openRow(customers, "Eastbank Foundry");
        Crm.tap(detail, "商机(1)");
        Crm.tap(detail, "Hawser order");
        return Crm.next(Crm.next(detail)); // through the chance's permission check
    }

    private static boolean shows(Activity screen, int id, String text) {
        return !Crm.views(screen, v -> (id == 0 ? v instanceof android.widget.TextView && v.getId() != R.id.et_crm2_input : v.getId() == id) && v.isShown() && ((android.widget.TextView) v).getText().toString().contains(text)).isEmpty();
    }
}
