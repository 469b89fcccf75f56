package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * 人事 → 花名册: the member is listed under the first letter of her name (离职 lists nobody), its detail
 * shows its fields, 补充资料 sends the invitation, an edit with the name emptied is refused while a full
 * one is saved, and the list then shows the new name and the detail the new custom field value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RosterTest {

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
    public void memberDetailSupplementAndEdit() throws Exception {
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "花名册"));
        StockRun.tap(hr.findViewById(R.id.tab_grid), "花名册");
        Activity roster = StockRun.open(AppRun.nextScreen(hr, 20000));
        RecyclerView list = (RecyclerView) ((ViewGroup) roster.findViewById(R.id.roster_index_Layout)).getChildAt(0);
        // the roster loads on its own thread, then asks the server
        assertTrue("the member is listed", AppRun.until(() -> StockRun.withText(list, "林芳") != null, 30000));
        assertNotNull("under the first letter of her name", StockRun.row(list, "L"));
        View roll = roster.findViewById(R.id.roster_index_Layout);
        ((android.widget.RadioButton) roster.findViewById(R.id.hr_out)).performClick();  // 离职: nobody has left
        assertTrue(AppRun.until(() -> roll.getVisibility() == View.GONE, 20000));
        ((android.widget.RadioButton) roster.findViewById(R.id.hr_all)).performClick();
        assertTrue(AppRun.until(() -> roll.getVisibility() == View.VISIBLE && StockRun.withText(list, "林芳") != null, 20000));
        StockRun.row(list, "林芳").performClick();
        Activity member = StockRun.open(AppRun.nextScreen(roster, 20000));
        View screen = member.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> StockRun.withText(screen, "13900000071") != null, 20000));
        assertEquals("13900000071", ((android.widget.TextView) screen.findViewById(R.id.et_item_content)).getText().toString());

        member.findViewById(R.id.btn_replenish).performClick();
        assertTrue(AppRun.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()), 20000));

        StockRun.tap(screen, "编辑");
        assertTrue(AppRun.until(() -> StockRun.withText(screen, "保存") != null, 20000));
        StockRun.fill(screen, "姓名", "");
        StockRun.tap(screen, "保存");
        assertTrue("an empty name is refused", AppRun.until(() -> StockRun.withText(screen, "姓名不能为空") != null, 20000));
        StockRun.fill(screen, "姓名", "林芳芳");
        StockRun.fill(screen, "紧急联系人", "林强");
        StockRun.tap(screen, "保存");
        assertTrue(AppRun.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        member.finish();
        // the list hears of the edit and asks for the change
        assertTrue("the list shows the new name", AppRun.until(() -> StockRun.withText(list, "林芳芳") != null, 20000));
        StockRun.row(list, "林芳芳").performClick();
        Activity edited = StockRun.open(AppRun.nextScreen(roster, 20000));
        assertTrue("the custom field keeps its new value", AppRun.until(() -> StockRun.withText(edited.getWindow().getDecorView(), "林强") != null, 20000));
    }
}
