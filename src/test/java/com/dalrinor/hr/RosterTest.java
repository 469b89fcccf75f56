package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.drp.StockRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * 人事 → 花名册: the member is listed under the first letter of her name; an outside member's row offers 邀请,
 * which sends the invitation, and one who left is marked 离职 (and is the only one 离职 lists); the detail
 * shows its fields, 补充资料 sends the invitation, an edit with the name emptied is refused while a full
 * one is saved, and the list then shows the new name and the detail the new custom field value. An outside
 * member's 设为离职 reaches the server: a colleague's phone, syncing the roster, marks her 离职.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RosterTest {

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

    private static com.google.gson.JsonObject member(long id, long uid, String name, String mobile, int left, String letter, String pinyin) {
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        member.addProperty("id", id);
        member.addProperty("uid", uid);
        member.addProperty("company_id", 1);
        member.addProperty("username", name);
        member.addProperty("mobile", mobile);
        member.addProperty("email", pinyin + "@example.com");
        member.addProperty("is_delete", left);
        member.addProperty("form_id", 16);
        member.addProperty("header_letters", letter);
        member.addProperty("first_letter", letter);
        member.addProperty("pinyin", pinyin);
        return member;
    }

    @Test
    public void memberDetailSupplementAndEdit() throws Exception {
        // an outside member (no account yet) and one who has left
        AppRun.serverLogin(servers.getServerUrl(), "13800000052", "secret52");
        AppRun.serverPost(servers.getServerUrl() + "/hr/roster", member(3711, 0, "周外聘", "13900000072", 0, "Z", "zhouwaipin"));
        AppRun.serverPost(servers.getServerUrl() + "/hr/roster", member(3712, 3712, "吴离职", "13900000073", 1, "W", "wulizhi"));
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "花名册"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "花名册");
        Activity roster = StockRun.open(AppRun.nextScreen(hr, 20000));
        RecyclerView list = (RecyclerView) ((ViewGroup) roster.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        // the roster loads on its own thread, then asks the server
        assertTrue("the member is listed", AppRun.until(() -> StockRun.withText(list, "林芳") != null, 30000));
        assertNotNull("under the first letter of her name", StockRun.row(list, "L"));
        assertTrue(AppRun.until(() -> StockRun.lists(list, "周外聘"), 20000));
        View outer = StockRun.row(list, "周外聘");
        assertTrue("an outside member's row offers 邀请", StockRun.withText(outer, "邀请") != null && AppRun.reach(StockRun.withText(outer, "邀请")));
        assertNull("and marks nobody as left", StockRun.withText(outer, "离职"));
        StockRun.press(outer.findViewById(R.id.verificationBtn));
        assertTrue("邀请 sends the invitation", StockRun.toasted("已发送邀请"));
        assertTrue(AppRun.until(() -> StockRun.lists(list, "吴离职"), 20000));
        View left = StockRun.row(list, "吴离职");
        assertTrue("a member who left is marked 离职", StockRun.withText(left, "离职") != null && AppRun.reach(StockRun.withText(left, "离职")));
        assertNull("and is offered no invitation", StockRun.withText(left, "邀请"));
        assertNull(StockRun.withText(StockRun.row(list, "林芳"), "离职"));
        android.widget.EditText search = roster.findViewById(R.id.conversation_session_search);
        search.setText("吴");  // the roster's search finds her, marked 离职 and offered no invitation
        RecyclerView found = roster.findViewById(R.id.rv_router_search);
        assertTrue(AppRun.until(() -> StockRun.lists(found, "吴离职"), 20000));
        assertNotNull(StockRun.withText(StockRun.row(found, "吴离职"), "离职"));
        assertNull("the search offers a member who left no invitation", StockRun.withText(StockRun.row(found, "吴离职"), "邀请"));
        search.setText("");
        View roll = roster.findViewById(R.id.roster_index_Layout);
        StockRun.press(((android.widget.RadioButton) roster.findViewById(R.id.hr_out)));  // 离职: only 吴离职
        assertTrue(AppRun.until(() -> StockRun.withText(list, "吴离职") != null && StockRun.withText(list, "林芳") == null, 20000));
        StockRun.press(((android.widget.RadioButton) roster.findViewById(R.id.hr_all)));
        assertTrue(AppRun.until(() -> roll.getVisibility() == View.VISIBLE && StockRun.lists(list, "林芳"), 20000));
        StockRun.press(StockRun.row(list, "林芳"));
        Activity member = StockRun.open(AppRun.nextScreen(roster, 20000));
        View screen = member.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> StockRun.withText(screen, "13900000071") != null, 20000));
        assertEquals("13900000071", ((android.widget.TextView) screen.findViewById(R.id.et_item_content)).getText().toString());

        StockRun.press(member.findViewById(R.id.btn_replenish));
        assertTrue(AppRun.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()), 20000));

        StockRun.touch(screen, "编辑");
        assertTrue(AppRun.until(() -> StockRun.withText(screen, "保存") != null, 20000));
        StockRun.fill(screen, "姓名", "");
        StockRun.touch(screen, "保存");
        assertTrue("an empty name is refused", AppRun.until(() -> StockRun.withText(screen, "姓名不能为空") != null, 20000));
        StockRun.fill(screen, "姓名", "林芳芳");
        StockRun.fill(screen, "紧急联系人", "林强");
        StockRun.touch(screen, "保存");
        assertTrue(AppRun.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        member.finish();
        // the list hears of the edit and asks for the change
        assertTrue("the list shows the new name", AppRun.until(() -> StockRun.withText(list, "林芳芳") != null, 20000));
        StockRun.press(StockRun.row(list, "林芳芳"));
        Activity edited = StockRun.open(AppRun.nextScreen(roster, 20000));
        assertTrue("the custom field keeps its new value", AppRun.until(() -> StockRun.withText(edited.getWindow().getDecorView(), "林强") != null, 20000));
    }

    @Test
    public void memberLeftIsSyncedToAnotherPhone() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000061", "secret61", "赵刚", "zhaogang");
        AppRun.serverLogin(servers.getServerUrl(), "13800000052", "secret52");
        AppRun.serverPost(servers.getServerUrl() + "/hr/roster", member(3711, 0, "周外聘", "13900000072", 0, "Z", "zhouwaipin"));
        Activity roster = roster("13800000052", "secret52");
        RecyclerView list = (RecyclerView) ((ViewGroup) roster.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        assertTrue(AppRun.until(() -> StockRun.lists(list, "周外聘"), 30000));
        StockRun.press(StockRun.row(list, "周外聘"));
        Activity member = StockRun.open(AppRun.nextScreen(roster, 20000));
        StockRun.press(member.findViewById(R.id.btn_leave));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue("this phone offers 复职", AppRun.until(() -> member.findViewById(R.id.btn_resume).isShown(), 20000));

        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: the next login's roster is its own
        Activity theirs = roster("13800000061", "secret61"); // a colleague's phone syncs the roster afresh
        RecyclerView synced = (RecyclerView) ((ViewGroup) theirs.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        assertTrue(AppRun.until(() -> StockRun.lists(synced, "周外聘"), 30000));
        View row = StockRun.row(synced, "周外聘");
        assertNotNull("and marks her 离职", StockRun.withText(row, "离职"));
    }

    /** Logs in, opens 人事 → 花名册. */
    private static Activity roster(String account, String password) throws InterruptedException {
        Activity hr = StockRun.module(account, password, "hr");
        org.robolectric.Shadows.shadowOf(hr).clearNextStartedActivities(); // an earlier login screen hears this login too
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "花名册"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "花名册");
        return StockRun.open(AppRun.nextScreen(hr, 20000));
    }
}
