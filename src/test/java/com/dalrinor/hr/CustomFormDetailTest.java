package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.form.controller.activity.DetailsFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A company form with a detail field (明细) of rows, the roster member's 工作经历: from 人事 → 花名册 → a
 * member → 编辑, a row is added on the detail screen (its required 公司 left empty is refused), the
 * member is saved with it to the server, and the saved member lists the row, which opens read-only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomFormDetailTest {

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
    public void detailRowIsAddedSavedAndShown() throws Exception {
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "花名册"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "花名册");
        Activity roster = StockRun.open(AppRun.nextScreen(hr, 20000));
        RecyclerView list = (RecyclerView) ((ViewGroup) roster.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        // the roster loads on its own thread, then asks the server
        assertTrue(AppRun.until(() -> StockRun.withText(list, "林芳") != null, 30000));
        StockRun.press(StockRun.row(list, "林芳"));
        Activity member = StockRun.open(AppRun.nextScreen(roster, 20000));
        View form = member.getWindow().getDecorView();
        assertTrue(StockRun.shows(form, "编辑"));
        StockRun.touch(form, "编辑");
        assertTrue(AppRun.until(() -> form.findViewById(R.id.form_addBtn) != null && form.findViewById(R.id.form_addBtn).isShown(), 20000));

        StockRun.press(form.findViewById(R.id.form_addBtn));
        DetailsFormActivity details = StockRun.open(AppRun.nextScreen(member, 20000));
        View rows = details.getWindow().getDecorView();
        assertTrue(StockRun.shows(rows, "职务"));
        StockRun.fill(rows, "职务", "仓管");
        StockRun.touch(rows, "保存");
        assertTrue(StockRun.shows(rows, "公司不能为空"));
        assertFalse("a row without its 公司 is refused", details.isFinishing());
        StockRun.fill(rows, "公司", "华东五金");
        StockRun.touch(rows, "保存");
        assertTrue(AppRun.until(details::isFinishing, 20000));

        StockRun.fill(form, "紧急联系人", "林强");
        StockRun.touch(form, "保存");
        assertTrue(StockRun.toasted("修改成功"));
        String stored = AppRun.serverGet(servers.getServerUrl() + "/hr/roster/3701").get("field_1104").getAsString();
        assertEquals("[{\"field_1105\":\"华东五金\",\"field_1106\":\"仓管\"}]", com.google.gson.JsonParser.parseString(stored).getAsJsonObject().get("value").getAsString());

        StockRun.touch(form, "华东五金");
        Activity line = StockRun.open(AppRun.nextScreen(member, 20000));
        assertEquals("工作经历1", StockRun.text(line.getWindow().getDecorView(), R.id.toolbar_title));
        assertTrue(StockRun.shows(line.getWindow().getDecorView(), "仓管"));
    }
}
