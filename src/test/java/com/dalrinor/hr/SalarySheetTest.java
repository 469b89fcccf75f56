package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.view.iconImageView.DarkIconImageView;
import com.google.gson.JsonObject;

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
 * wrong query password is refused with its reason and the right one shows the payslip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SalarySheetTest {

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

        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "工资条(管理者)"));
        StockRun.tap(hr.findViewById(R.id.tab_grid), "工资条(管理者)");
        Activity salary = StockRun.open(AppRun.nextScreen(hr, 20000));
        assertTrue(StockRun.shows(salary.findViewById(R.id.rv_salary_main), "工资条(管理)"));
        StockRun.tap(salary.findViewById(R.id.rv_salary_main), "工资条(管理)");
        Activity sheets = StockRun.open(AppRun.nextScreen(salary, 20000));
        assertTrue(AppRun.until(() -> sheets.findViewById(R.id.rl_salary).isShown(), 20000));
        sheets.findViewById(R.id.rl_salary).performClick();
        Activity send = StockRun.open(AppRun.nextScreen(sheets, 20000));

        ofType(send.getWindow().getDecorView(), DarkIconImageView.class).performClick();
        ListView menu = (ListView) ofType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(0), 0, 0);  // 添加薪资条
        Activity add = StockRun.open(AppRun.nextScreen(send, 20000));
        View form = add.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> ofType(form.findViewById(R.id.form_recycler_view), ImageButton.class) != null, 20000));
        ofType(form.findViewById(R.id.form_recycler_view), ImageButton.class).performClick();  // 员工
        Activity roster = StockRun.open(AppRun.nextScreen(add, 20000));
        RecyclerView members = (RecyclerView) ((ViewGroup) roster.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        // the roster loads on its own thread, then asks the server
        assertTrue(AppRun.until(() -> StockRun.withText(members, "陈静") != null, 20000));
        StockRun.row(members, "陈静").performClick();
        StockRun.fill(form, "应发薪资", "8000");
        StockRun.fill(form, "实发薪资", "7500");
        StockRun.tap(form, "确认");
        assertTrue(AppRun.until(() -> "添加成功".equals(StockRun.toast()), 20000));
        assertTrue("the member's row is in the sheet", AppRun.until(() -> StockRun.withText(send.findViewById(R.id.rv_send_wages), "陈静") != null, 20000));
        send.findViewById(R.id.btn_send_wage).performClick();
        assertTrue(AppRun.until(() -> "发送成功".equals(StockRun.toast()), 20000));
        assertTrue(AppRun.until(() -> "已发送".equals(StockRun.text(sheets.getWindow().getDecorView(), R.id.tv_title_manager)), 20000));

        StockRun.tap(salary.findViewById(R.id.rv_salary_main), "工资条(个人)");
        Activity mine = StockRun.open(AppRun.nextScreen(salary, 20000));
        ListView slips = mine.findViewById(R.id.lv_wave_list);
        assertTrue(AppRun.until(() -> slips.getChildCount() == 1, 20000));
        assertEquals("11月工资条", StockRun.text(slips.getChildAt(0), R.id.tv_wages_title));
        assertEquals("未确认", StockRun.text(slips.getChildAt(0), R.id.tv_wages_status));
        mine.findViewById(R.id.tv_last_year).performClick();
        assertTrue("last year holds no payslip of this year's sending", AppRun.until(() -> slips.getAdapter().getCount() == 0, 20000));
        mine.findViewById(R.id.tv_this_year).performClick();
        assertTrue(AppRun.until(() -> slips.getAdapter().getCount() == 1 && slips.getChildCount() == 1, 20000));
        slips.performItemClick(slips.getChildAt(0), 0, 0);
        Activity slip = StockRun.open(AppRun.nextScreen(mine, 20000));
        StockRun.type(slip.getWindow().getDecorView(), R.id.edit_hr_pwd, "secret5");
        slip.findViewById(R.id.btn_hr_confirm).performClick();
        assertTrue("a wrong password is refused in words", AppRun.until(() -> "查询密码错误".equals(StockRun.toast()), 20000));
        assertEquals("输入查询密码", StockRun.text(slip.getWindow().getDecorView(), R.id.toolbar_title));
        StockRun.type(slip.getWindow().getDecorView(), R.id.edit_hr_pwd, "secret52");
        slip.findViewById(R.id.btn_hr_confirm).performClick();
        assertTrue(AppRun.until(() -> slip.findViewById(R.id.user_salary_name) != null
                && "陈静".equals(((TextView) slip.findViewById(R.id.user_salary_name)).getText().toString()), 20000));
        assertEquals("7500.00", StockRun.text(slip.getWindow().getDecorView(), R.id.tv_actual_wages));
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
