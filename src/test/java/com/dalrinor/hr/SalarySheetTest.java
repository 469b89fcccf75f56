package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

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
 * 发送 sends it; the member (here the manager himself) finds it under 工资条(个人), where a wrong query
 * password is refused and the right one shows the payslip.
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
        StockRun.tap(hr.findViewById(R.id.tab_grid), "工资条(管理者)");
        Activity salary = StockRun.open(AppRun.nextScreen(hr, 2000));
        StockRun.tap(salary.findViewById(R.id.rv_salary_main), "工资条(管理)");
        Activity sheets = StockRun.open(AppRun.nextScreen(salary, 2000));
        AppRun.idle(500);
        sheets.findViewById(R.id.rl_salary).performClick();
        Activity send = StockRun.open(AppRun.nextScreen(sheets, 2000));

        ofType(send.getWindow().getDecorView(), DarkIconImageView.class).performClick();
        ListView menu = (ListView) ofType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(0), 0, 0);  // 添加薪资条
        Activity add = StockRun.open(AppRun.nextScreen(send, 2000));
        View form = add.getWindow().getDecorView();
        ofType(form.findViewById(R.id.form_recycler_view), ImageButton.class).performClick();  // 员工
        Activity roster = StockRun.open(AppRun.nextScreen(add, 2000));
        RecyclerView members = (RecyclerView) ((ViewGroup) roster.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        View row = null;
        for (int i = 0; i < 40 && row == null; i++) {  // the roster loads on its own thread, then asks the server
            AppRun.idle(250);
            row = StockRun.row(members, "陈静");
        }
        row.performClick();
        StockRun.fill(form, "应发薪资", "8000");
        StockRun.fill(form, "实发薪资", "7500");
        StockRun.tap(form, "确认");
        AppRun.idle(1000);
        assertEquals("添加成功", StockRun.toast());
        assertNotNull("the member's row is in the sheet", StockRun.row(send.findViewById(R.id.rv_send_wages), "陈静"));
        send.findViewById(R.id.btn_send_wage).performClick();
        AppRun.idle(1000);
        assertEquals("发送成功", StockRun.toast());
        assertEquals("已发送", StockRun.text(sheets.getWindow().getDecorView(), R.id.tv_title_manager));

        StockRun.tap(salary.findViewById(R.id.rv_salary_main), "工资条(个人)");
        Activity mine = StockRun.open(AppRun.nextScreen(salary, 2000));
        AppRun.idle(1000);
        ListView slips = mine.findViewById(R.id.lv_wave_list);
        assertEquals("11月工资条", StockRun.text(slips.getChildAt(0), R.id.tv_wages_title));
        assertEquals("未确认", StockRun.text(slips.getChildAt(0), R.id.tv_wages_status));
        slips.performItemClick(slips.getChildAt(0), 0, 0);
        Activity slip = StockRun.open(AppRun.nextScreen(mine, 2000));
        StockRun.type(slip.getWindow().getDecorView(), R.id.edit_hr_pwd, "secret5");
        slip.findViewById(R.id.btn_hr_confirm).performClick();
        AppRun.idle(1000);
        assertEquals("a wrong password is refused", "输入查询密码", StockRun.text(slip.getWindow().getDecorView(), R.id.toolbar_title));
        StockRun.type(slip.getWindow().getDecorView(), R.id.edit_hr_pwd, "secret52");
        slip.findViewById(R.id.btn_hr_confirm).performClick();
        AppRun.idle(1000);
        assertEquals("陈静", StockRun.text(slip.getWindow().getDecorView(), R.id.user_salary_name));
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
