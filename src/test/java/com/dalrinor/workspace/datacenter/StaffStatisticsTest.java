package com.dalrinor.workspace.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.datacenter.activity.BrainMan.BrainManMainActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.ExcellentEmployeeActivity;
import com.dalrinor.workspace.datacenter.activity.BrainMan.OrgQuantityActivity;
import com.dalrinor.workspace.datacenter.activity.DataSheetActivity;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.task2.TaskScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * 员工管理 → 优秀员工 searches the company's employee assessment fields, wants a colleague,
 * and opens last month's sheet with the server's table; 部门人数 asks by a department picked in the
 * department picker, whose sheet counts its members, one more once a colleague joins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class StaffStatisticsTest {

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
    public void excellentEmployeeSheet() throws Exception {
        String bea = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Worker", "bea").get("id").getAsString();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        BrainManMainActivity staff = TaskScreens.open(AppRun.workModule(main, "manage_staff"));
        TaskScreens.touch(staff, "优秀员工");
        ExcellentEmployeeActivity search = TaskScreens.open(AppRun.nextScreen(staff, 20000));
        ListView sections = (ListView) search.findViewById(R.id.listView);
        assertTrue(TaskScreens.await(() -> DataCenterTest.shown(sections, "综合得分") != null));
        DataCenterTest.touchSection(sections, "上月");
        TaskScreens.press(search.findViewById(R.id.bt_complete), "完成");
        assertEquals("请选择对象", ShadowToast.getTextOfLatestToast());
        DataCenterTest.pickColleague(search, sections, "Bea Worker");
        TaskScreens.press(search.findViewById(R.id.bt_complete), "完成");
        Intent next = AppRun.nextScreen(search, 20000);
        StatisticsRequestModel asked = (StatisticsRequestModel) next.getSerializableExtra("data");
        assertEquals("biz_employee", asked.getModule());
        assertEquals(bea, asked.getIds());
        assertEquals(3, asked.getTimeType());

        DataSheetActivity sheet = TaskScreens.open(next);
        WebView table = (WebView) sheet.findViewById(R.id.webview);
        Shadows.shadowOf(table).getWebViewClient().onPageFinished(table, "file:///android_asset/datacenter/index.html");
        assertTrue(TaskScreens.await(() -> Shadows.shadowOf(table).getLastLoadedUrl().startsWith("javascript:setData(")));
        assertTrue(Shadows.shadowOf(table).getLastLoadedUrl().contains("综合得分"));

        // 部门人数 asks by department: the department picker lists the company's
        TaskScreens.touch(staff, "部门人数");
        OrgQuantityActivity byDept = TaskScreens.open(AppRun.nextScreen(staff, 20000));
        ListView deptSections = (ListView) byDept.findViewById(R.id.listView);
        DataCenterTest.touchSection(deptSections, "+选择一个或者多个部门查询");
        TaskScreens.pickColleague(byDept, R.id.rv_list, "Stand-in company");
        DataCenterTest.touchSection(deptSections, "本月");
        DataSheetActivity deptSheet = DataCenterTest.sheet(byDept);
        StatisticsRequestModel askedByDept = (StatisticsRequestModel) deptSheet.getIntent().getSerializableExtra("data");
        assertEquals("biz_org", askedByDept.getModule());
        assertEquals("1", askedByDept.getIds());
        // its sheet counts the company's members (Bea and me), one more once a colleague joins
        assertEquals("[对象, 部门人数, Stand-in company, 2]", DataCenterTest.row(deptSheet));
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "Cai Joiner", "cai");
        assertEquals("[对象, 部门人数, Stand-in company, 3]", DataCenterTest.row(DataCenterTest.sheet(byDept)));
    }
}
