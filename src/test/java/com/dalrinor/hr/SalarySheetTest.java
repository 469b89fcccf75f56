package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.view.iconImageView.DarkIconImageView;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * 人事 → 工资条(管理者): 工资条(管理) opens the unsent sheet, 添加薪资条 adds a roster member's pay to it and
 * 发送 sends it; the member (here the manager himself) finds it under 工资条(个人) this year (not last year), where a
 * wrong query password is refused with its reason and the right one shows the payslip, whose 确认 makes it 已确认 for
 * the member and in the sheets list (reopened); his 删除薪资详情 takes it off his payslips, the sheet keeps it. A sent
 * sheet's 未确认 → 全部撤回 withdraws its slips: the sheet reloads with none unconfirmed and the row 已撤回, which reads
 * its 撤回时间 and is deleted (删除薪资详情): gone from the sheet, the sheets list (reloaded and reopened) shows it
 * unsent again, sent again it counts no slip, and the member's 工资条(个人) lists none. Many sheets that share their
 * times are all listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SalarySheetTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: the next test asks the salary password again
    }

    @Test
    public void sheetIsFilledSentAndReadBehindPassword() throws Exception {
        // the company's roster holds the manager's own account as an employee
        JsonObject me = AppRun.serverLogin(servers.getServerUrl(), "13800000052", "secret52");
        JsonObject member = new JsonObject();
        member.addProperty("id", 3702);
        member.addProperty("uid", me.get("id").getAsLong());
        member.addProperty("username", "陈静");
        member.addProperty("mobile", "13800000052");
        member.addProperty("is_delete", 0);
        AppRun.serverPost(servers.getServerUrl() + "/hr/roster", member);

        Activity salary = salaryMenu();
        Activity sheets = sheets(salary);
        // the sheet's row opens the sheet (its name and the arrow that expands it side by side)
        assertTrue(AppRun.until(() -> StockRun.withText(sheets.findViewById(R.id.rl_salary), "11月工资条") != null, 20000));
        StockRun.press(sheets.findViewById(R.id.rl_salary));
        Activity send = StockRun.open(AppRun.nextScreen(sheets, 20000));

        StockRun.press(ofType(send.getWindow().getDecorView(), DarkIconImageView.class));
        ListView menu = (ListView) ofType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertTrue(AppRun.until(() -> menu.getChildCount() > 0, 20000));
        StockRun.pressItem(menu, menu.getChildAt(0));  // 添加薪资条
        Activity add = StockRun.open(AppRun.nextScreen(send, 20000));
        View form = add.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> ofType(form.findViewById(R.id.form_recycler_view), ImageButton.class) != null, 20000));
        StockRun.press(ofType(form.findViewById(R.id.form_recycler_view), ImageButton.class));  // 员工
        Activity roster = StockRun.open(AppRun.nextScreen(add, 20000));
        RecyclerView members = (RecyclerView) ((ViewGroup) roster.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        // the roster loads on its own thread, then asks the server
        assertTrue(AppRun.until(() -> StockRun.withText(members, "陈静") != null, 20000));
        StockRun.press(StockRun.row(members, "陈静"));
        StockRun.fill(form, "应发薪资", "8000");
        StockRun.fill(form, "实发薪资", "7500");
        StockRun.touch(form, "确认");
        assertTrue(AppRun.until(() -> "添加成功".equals(StockRun.toast()), 20000));
        assertTrue("the member's row is in the sheet", AppRun.until(() -> StockRun.withText(send.findViewById(R.id.rv_send_wages), "陈静") != null, 20000));
        StockRun.press(send.findViewById(R.id.btn_send_wage));
        assertTrue(AppRun.until(() -> "发送成功".equals(StockRun.toast()), 20000));
        assertTrue(AppRun.until(() -> "已发送".equals(StockRun.text(sheets.getWindow().getDecorView(), R.id.tv_title_manager)), 20000));

        StockRun.touch(salary.findViewById(R.id.rv_salary_main), "工资条(个人)");
        Activity mine = StockRun.open(AppRun.nextScreen(salary, 20000));
        ListView slips = mine.findViewById(R.id.lv_wave_list);
        assertTrue(AppRun.until(() -> slips.getChildCount() == 1, 20000));
        assertEquals("11月工资条", StockRun.text(slips.getChildAt(0), R.id.tv_wages_title));
        assertEquals("未确认", StockRun.text(slips.getChildAt(0), R.id.tv_wages_status));
        StockRun.press(mine.findViewById(R.id.tv_last_year));
        assertTrue("last year holds no payslip of this year's sending", AppRun.until(() -> slips.getAdapter().getCount() == 0, 20000));
        StockRun.press(mine.findViewById(R.id.tv_this_year));
        assertTrue(AppRun.until(() -> slips.getAdapter().getCount() == 1 && slips.getChildCount() == 1, 20000));
        StockRun.pressItem(slips, slips.getChildAt(0));
        Activity slip = StockRun.open(AppRun.nextScreen(mine, 20000));
        StockRun.type(slip.getWindow().getDecorView(), R.id.edit_hr_pwd, "secret5");
        StockRun.press(slip.findViewById(R.id.btn_hr_confirm));
        assertTrue("a wrong password is refused in words", AppRun.until(() -> "查询密码错误".equals(StockRun.toast()), 20000));
        assertEquals("输入查询密码", StockRun.text(slip.getWindow().getDecorView(), R.id.toolbar_title));
        StockRun.type(slip.getWindow().getDecorView(), R.id.edit_hr_pwd, "secret52");
        StockRun.press(slip.findViewById(R.id.btn_hr_confirm));
        assertTrue(AppRun.until(() -> slip.findViewById(R.id.user_salary_name) != null
                && "陈静".equals(((TextView) slip.findViewById(R.id.user_salary_name)).getText().toString()), 20000));
        assertEquals("7500.00", StockRun.text(slip.getWindow().getDecorView(), R.id.tv_actual_wages));

        // the member confirms it: the slip and the member's payslips read it confirmed, and so does the manager's sheets list
        assertEquals("0/1", StockRun.text(sheets.findViewById(R.id.salary_manager_expand_lv), R.id.tv_sure));
        Button confirm = slip.findViewById(R.id.foot_menu_left);
        assertTrue("the slip offers 确认", AppRun.until(() -> "确认".equals(confirm.getText().toString()), 20000));
        StockRun.press(confirm);
        assertTrue(AppRun.until(() -> "确认成功".equals(StockRun.toast()), 20000));
        assertEquals("已确认", StockRun.text(slip.getWindow().getDecorView(), R.id.user_salary_status));
        assertTrue(AppRun.until(() -> "已确认".equals(StockRun.text(slips.getChildAt(0), R.id.tv_wages_status)), 20000));
        assertEquals("确认时间", StockRun.text(slip.getWindow().getDecorView(), R.id.tv_send_time_tag));
        assertTrue("confirmed today, not in 1970", StockRun.text(slip.getWindow().getDecorView(), R.id.tv_send_time).startsWith(new SimpleDateFormat("yyyy-MM-dd   ").format(new Date())));
        // 删除薪资详情 on his own slip takes it off his payslips; the manager's sheet keeps it
        StockRun.press(slip.findViewById(R.id.tv_delete));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("gone from 工资条(个人)", AppRun.until(() -> slips.getVisibility() == View.GONE, 20000));
        Activity reopened = sheets(salary);
        assertTrue("the sheets list, reopened, counts it", AppRun.until(() -> StockRun.withText(reopened.findViewById(R.id.salary_manager_expand_lv), "11月工资条") != null
                && "已确认".equals(StockRun.text(reopened.findViewById(R.id.salary_manager_expand_lv), R.id.tv_sure)), 20000));
        StockRun.press(reopened.findViewById(R.id.rl_salary));
        View tabs = StockRun.open(AppRun.nextScreen(reopened, 20000)).findViewById(R.id.viewpagertab);
        assertTrue("the sheet still holds it, confirmed", AppRun.until(() -> StockRun.withText(tabs, "已确认\n\n1") != null, 20000));
    }

    @Test
    public void expandedSheetRenamesDeletesAndSends() throws Exception {
        JsonObject sheet = new JsonObject();
        sheet.addProperty("id", 3902);
        sheet.addProperty("name", "12月工资条");
        sheet.addProperty("status", 0);
        sheet.addProperty("insert_time", 1700000100000L);
        AppRun.serverPost(servers.getServerUrl() + "/hr/salary", sheet);
        Activity sheets = sheets(salaryMenu());
        ExpandableListView list = sheets.findViewById(R.id.salary_manager_expand_lv);
        assertTrue(AppRun.until(() -> StockRun.withText(list, "12月工资条") != null, 20000));

        expand(list, "12月工资条");
        StockRun.press(list.findViewById(R.id.ly_wages_rename));
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StockRun.type(rename, R.id.et_cloud_disk_rename, "十二月工资条");
        StockRun.press(rename.findViewById(R.id.bt_submit_cloud_disk_rename));
        assertTrue("the row shows the new name", AppRun.until(() -> StockRun.withText(list, "十二月工资条") != null, 20000));

        expand(list, "十二月工资条");
        StockRun.press(list.findViewById(R.id.ly_wages_del));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the sheet is gone", AppRun.until(() -> StockRun.withText(list, "十二月工资条") == null
                && StockRun.withText(list, "11月工资条") != null, 20000));

        expand(list, "11月工资条");
        StockRun.press(list.findViewById(R.id.ly_wages_send));
        assertTrue(AppRun.until(() -> "发送成功".equals(StockRun.toast()), 20000));
        assertTrue("the sheet is listed as sent", AppRun.until(() -> StockRun.withText(list, "已发送") != null, 20000));
    }

    @Test
    public void sentSheetIsWithdrawn() throws Exception {
        JsonObject me = AppRun.serverLogin(servers.getServerUrl(), "13800000052", "secret52");
        JsonObject member = new JsonObject();
        member.addProperty("id", 3702);
        member.addProperty("uid", me.get("id").getAsLong());
        member.addProperty("username", "陈静");
        AppRun.serverPost(servers.getServerUrl() + "/hr/roster", member);
        JsonObject pay = new JsonObject();
        pay.addProperty("roster_id", 3702);
        pay.addProperty("should_pay", 8000);
        pay.addProperty("actual_pay", 7500);
        AppRun.serverPost(servers.getServerUrl() + "/hr/salary/3901/user", pay);
        JsonObject send = new JsonObject();
        send.addProperty("type", 1);
        AppRun.serverPost(servers.getServerUrl() + "/hr/salary/3901/notify", send); // sent, as 发送 sends it

        Activity salary = salaryMenu();
        Activity sheets = sheets(salary);
        assertTrue(AppRun.until(() -> StockRun.withText(sheets.findViewById(R.id.rl_salary), "11月工资条") != null, 20000));
        StockRun.press(sheets.findViewById(R.id.rl_salary));
        Activity sheet = StockRun.open(AppRun.nextScreen(sheets, 20000));
        View tabs = sheet.findViewById(R.id.viewpagertab);
        assertTrue(AppRun.until(() -> StockRun.withText(tabs, "未确认\n\n1") != null, 20000));
        StockRun.touch(tabs, "未确认\n\n1");
        StockRun.press(sheet.findViewById(R.id.btn_all_revoke));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(StockRun.toasted("操作成功"));
        assertTrue("the reloaded sheet has none unconfirmed", Recruiting.until(() -> StockRun.withText(tabs, "未确认\n\n0") != null, 20000));
        StockRun.touch(tabs, "全部\n\n1");
        StockRun.slidePages(sheet.findViewById(R.id.viewpager));
        assertNotNull("the slip reads withdrawn", StockRun.withText(sheet.findViewById(R.id.viewpager), "已撤回"));
        // the withdrawn slip reads when it was withdrawn, and 删除薪资详情 takes it out of the sheet
        StockRun.touch(sheet.findViewById(R.id.viewpager), "已撤回");
        Activity slip = StockRun.open(AppRun.nextScreen(sheet, 20000));
        View detail = slip.getWindow().getDecorView();
        StockRun.type(detail, R.id.edit_hr_pwd, "secret52");
        StockRun.press(slip.findViewById(R.id.btn_hr_confirm));
        assertTrue(AppRun.until(() -> slip.findViewById(R.id.tv_send_time_tag) != null && "撤回时间".equals(StockRun.text(detail, R.id.tv_send_time_tag)), 20000));
        assertFalse("withdrawn now, not in 1970", StockRun.text(detail, R.id.tv_send_time).startsWith("1970"));
        StockRun.press(slip.findViewById(R.id.tv_delete));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the sheet holds it no more", Recruiting.until(() -> StockRun.withText(tabs, "全部\n\n0") != null, 20000));
        sheet.finish();
        assertTrue("the reloaded list: no slip out, the sheet unsent again", AppRun.until(() -> unsent(sheets), 20000));
        Activity reopened = sheets(salary);
        assertTrue("reopened too", AppRun.until(() -> unsent(reopened), 20000));
        ExpandableListView list = reopened.findViewById(R.id.salary_manager_expand_lv);
        expand(list, "11月工资条");
        StockRun.press(list.findViewById(R.id.ly_wages_send));
        assertTrue("sent again, it counts no slip (0 of 0 reads 已确认)", AppRun.until(() -> StockRun.withText(list, "已确认") != null, 20000));
        StockRun.press(reopened.findViewById(R.id.rl_salary));
        View again = StockRun.open(AppRun.nextScreen(reopened, 20000)).findViewById(R.id.viewpagertab);
        assertTrue("the sheet, reopened, holds it no more", Recruiting.until(() -> StockRun.withText(again, "全部\n\n0") != null, 20000));

        StockRun.touch(salary.findViewById(R.id.rv_salary_main), "工资条(个人)");
        Activity mine = StockRun.open(AppRun.nextScreen(salary, 20000));
        ListView slips = mine.findViewById(R.id.lv_wave_list);
        assertTrue("the member's payslips hold it no more", AppRun.until(() -> slips.getVisibility() == View.GONE, 20000)); // the list gives way to the empty view
    }

    @Test
    public void manySheetsOfSharedTimesAreListed() throws Exception {
        // 32 more unsent sheets (33 with the seeded one), made at three moments in turn, listed by the server in that order
        for (int i = 1; i < 33; i++) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("id", 3901 + i);
            sheet.addProperty("name", "工资条" + i);
            sheet.addProperty("status", 0);
            sheet.addProperty("detail_total", 0);
            sheet.addProperty("sure", 0);
            sheet.addProperty("insert_time", 1700000000000L + (i % 3) * 60000L);
            sheet.addProperty("send_time", 0);
            AppRun.serverPost(servers.getServerUrl() + "/hr/salary", sheet);
        }
        Activity sheets = sheets(salaryMenu());
        ExpandableListView list = sheets.findViewById(R.id.salary_manager_expand_lv);
        assertTrue("the sheets are listed", AppRun.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 33, 20000));
    }

    /** 人事 → 工资条(管理者): its menu screen. */
    private static Activity salaryMenu() throws InterruptedException {
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "工资条(管理者)"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "工资条(管理者)");
        return StockRun.open(AppRun.nextScreen(hr, 20000));
    }

    /** 工资条(管理): the sheets screen. */
    private static Activity sheets(Activity salary) throws InterruptedException {
        assertTrue(StockRun.shows(salary.findViewById(R.id.rv_salary_main), "工资条(管理)"));
        StockRun.touch(salary.findViewById(R.id.rv_salary_main), "工资条(管理)");
        return StockRun.open(AppRun.nextScreen(salary, 20000));
    }

    /** Whether the sheets list shows 11月工资条 under 未发送, with no count of confirmed slips. */
    private static boolean unsent(Activity sheets) {
        View list = sheets.findViewById(R.id.salary_manager_expand_lv);
        View sure = list.findViewById(R.id.tv_sure);
        return StockRun.withText(list, "11月工资条") != null && "未发送".equals(StockRun.text(list, R.id.tv_title_manager)) && !sure.isShown();
    }

    /** Taps the unsent sheet's row on its arrow (beside the part that opens the sheet), so that it expands to its actions. */
    private static void expand(ExpandableListView list, String name) throws InterruptedException {
        View row = StockRun.withText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        View arrow = row.findViewById(R.id.imageView2);
        assertTrue("the row's arrow shows", arrow.getBackground() != null && AppRun.reach(arrow));
        StockRun.pressItem(list, row);
        assertTrue(AppRun.until(() -> list.findViewById(R.id.ly_wages_rename) != null && list.findViewById(R.id.ly_wages_rename).isShown(), 20000));
    }

    private static View ofType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = ofType(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
