package com.dalrinor.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * A reminder created from a business chance's menu (its empty content refused first, its time picked a year
 * on) is counted on the chance ("1个提醒"), in the chance's reminder list with its time of day and repeat kind,
 * opens in its detail, is edited there (the form shows and keeps its own time), and deleted from the list
 * (off the server, and the chance counts none). A 商机提醒 in 小秘书 whose chance is gone opens 提醒详情, whose
 * 不再提醒 is no longer offered when the notice is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RemindTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** The items the server keeps at the path. */
    private JsonArray stored(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(servers.getServerUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }

    @Test
    public void reminderOfAChance() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000081", "secret81", "Lin", "lin");
        Main2Activity main = AppRun.main("13800000081", "secret81");
        JsonObject customer = new JsonObject(); // a customer, as another salesperson's app created it
        customer.addProperty("name", "Eastbank Foundry");
        customer.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", create).get("id").getAsLong();
        Activity customers = RemindRun.open(AppRun.workModule(main, "crm\\.customer"));
        RemindRun.tap(customers, "Eastbank Foundry");
        RemindRun.tap(customers, "Eastbank Foundry");
        Activity detail = RemindRun.next(customers);
        RemindRun.tap(detail, "商机(0)"); // a chance added on the customer's chances tab
        RemindRun.tap(detail, "添加商机");
        Activity newChance = RemindRun.next(detail);
        RemindRun.type(newChance, "请输入商机名称", "Kiln order");
        RemindRun.tap(newChance, "销售流程");
        RemindRun.tapDialog("确定");
        RemindRun.tap(newChance, "保存");
        RemindRun.tap(detail, "Kiln order");
        Activity opened = RemindRun.next(RemindRun.next(detail)); // through the chance's permission check
        RemindRun.press(opened.findViewById(R.id.rl_crm2_biz_more_action), "更多");
        RemindRun.tapDialog("提醒");
        Activity add = RemindRun.next(opened);
        RemindRun.tap(add, "保存"); // nothing typed
        assertNotNull(RemindRun.text(add, "提醒内容不能为空"));
        assertEquals(0, stored("/remind").size());
        ((EditText) add.findViewById(R.id.et_content)).setText("call back about the kiln");
        RemindRun.tap(add, "提醒时间"); // a year on from the time offered: the picker's year wheel turned one up
        RemindRun.turnWheel(0, 1);
        RemindRun.tapDialog("确定");
        RemindRun.tap(add, "保存");
        assertTrue(AppRun.until(add::isFinishing, 20000));
        JsonObject remind = stored("/remind").get(0).getAsJsonObject();
        assertEquals(23, remind.get("relation_module").getAsInt());
        assertEquals("call back about the kiln", remind.get("remind_content").getAsString());
        long start = remind.get("remind_start_time").getAsLong();
        assertTrue(start > System.currentTimeMillis() + 300L * 86400000L);
        String when = new SimpleDateFormat("yyyy.MM.dd   HH:mm", Locale.ROOT).format(new Date(start));

        // the chance counts it at once (its own count); the row opens the chance's reminders, each with its time of day and repeat kind
        RemindRun.tap(opened, "1个提醒");
        Activity list = RemindRun.next(opened);
        assertNotNull(RemindRun.text(list, new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(start))));
        assertNotNull(RemindRun.text(list, "不重复"));
        RecyclerView reminds = list.findViewById(R.id.recyclerView);
        assertTrue("a row of its own height, not the list's", reminds.getChildAt(0).getHeight() < reminds.getHeight());
        RemindRun.tap(list, "call back about the kiln");
        Activity detailOfRemind = RemindRun.next(list);
        AppRun.until(() -> "call back about the kiln".equals(((EditText) detailOfRemind.findViewById(R.id.et_content)).getText().toString()), 20000);
        assertEquals("call back about the kiln", ((EditText) detailOfRemind.findViewById(R.id.et_content)).getText().toString());
        assertNotNull(RemindRun.text(detailOfRemind, when));

        // edited: the form shows the reminder's own time, and keeps it
        RemindRun.tap(detailOfRemind, "编辑");
        Activity edit = RemindRun.next(detailOfRemind);
        assertNotNull(RemindRun.text(edit, when));
        ((EditText) edit.findViewById(R.id.et_content)).setText("call back on Friday");
        RemindRun.tap(edit, "保存");
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        remind = stored("/remind").get(0).getAsJsonObject();
        assertEquals("call back on Friday", remind.get("remind_content").getAsString());
        assertEquals(start, remind.get("remind_start_time").getAsLong());
        assertTrue(AppRun.until(() -> "call back on Friday".equals(((EditText) detailOfRemind.findViewById(R.id.et_content)).getText().toString()), 20000));
        assertNotNull(RemindRun.text(detailOfRemind, when));

        // deleted from the chance's list, which shows the edit (a long press, 删除, 确定): off the server, and the chance counts none
        View row = RemindRun.text(list, "call back on Friday");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        assertTrue(AppRun.reach(row));
        row.performLongClick();
        assertTrue(AppRun.until(() -> popup() != null, 20000));
        RemindRun.tap(popup(), "删除");
        RemindRun.tapDialog("确定");
        assertTrue(AppRun.until(() -> count("/remind") == 0, 20000));
        assertTrue(AppRun.until(() -> RemindRun.views(opened.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("个提醒")).isEmpty(), 20000));
    }

    @Test
    public void stopRemindingFromTheSecretary() throws Exception {
        String url = servers.getServerUrl();
        long lin = AppRun.serverUser(url, "13800000081", "secret81", "Lin", "lin").get("id").getAsLong();
        long now = System.currentTimeMillis();
        long remind = AppRun.serverPost(url + "/remind", JsonParser.parseString("{\"relation_module\":23,\"relation_id\":999,"
                + "\"remind_content\":\"call back about the kiln\",\"remind_start_time\":" + (now + 86400000L) + "}").getAsJsonObject()).get("id").getAsLong();
        // 小秘书's 销售 kind holds a 商机提醒 of it, whose chance is no longer there: it opens 提醒详情
        JsonObject extra = new JsonObject(); // the reminder, and its chance
        extra.addProperty("id", remind);
        extra.addProperty("extra", "{\"relation_id\":999}");
        JsonObject notice = JsonParser.parseString("{\"toUserId\":" + lin + ",\"secretaryId\":\"s9\",\"moduleType\":9000,\"notifyType\":2,\"sourceType\":9109,\"isRead\":0,"
                + "\"title\":\"商机提醒\",\"content\":\"call back about the kiln\",\"insertTime\":" + now + ",\"updateTime\":" + now + "}").getAsJsonObject();
        notice.addProperty("extra", extra.toString());
        AppRun.serverPost(url + "/Secretary/Message", notice);
        Main2Activity main = AppRun.main("13800000081", "secret81");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        assertTrue(AppRun.until(() -> secretary(conversations) >= 0, 20000)); // 小秘书's conversation
        assertTrue(AppRun.reach(conversations.getChildAt(secretary(conversations))));
        conversations.performItemClick(conversations.getChildAt(secretary(conversations)), secretary(conversations), 0);
        Activity box = RemindRun.next(main);
        RemindRun.tap(box, "call back about the kiln");
        Activity notices = RemindRun.next(box);
        RemindRun.tap(notices, "call back about the kiln");
        Activity detail = RemindRun.next(RemindRun.next(RemindRun.next(notices))); // through the notice's and the chance's checks
        RemindRun.tap(detail, "不再提醒");
        assertTrue(AppRun.until(() -> "已经修改".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // the same notice opened again: the reminder no longer offers 不再提醒
        RemindRun.tap(notices, "call back about the kiln");
        Activity again = RemindRun.next(RemindRun.next(RemindRun.next(notices)));
        assertNotNull(RemindRun.text(again, "call back about the kiln"));
        assertTrue(RemindRun.views(again.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && "不再提醒".equals(((TextView) v).getText().toString())).isEmpty());
    }

    private static int secretary(ListView conversations) {
        for (int i = 0; conversations.getAdapter() != null && i < conversations.getAdapter().getCount(); i++) {
            if ("1".equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    private int count(String path) {
        try {
            return stored(path).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The content of the drop-down shown last, or null when none shows. */
    private static View popup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }
}
