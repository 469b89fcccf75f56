package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * From the 供应商 menu: a supplier created on the supplier form (one without its name is refused)
 * is listed beside the company's one, and its detail shows it (its empty 进货 tab asks for its page 1
 * once, the tab's pages not ended); the company's supplier's detail
 * lists its purchase; the filter 进货次数 0次 lists the new one alone, and the search finds it by part
 * of its name; 编辑 → 删除供应商 deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SupplierTest {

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
    public void supplierIsCreatedListedAndShown() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000049", "secret49", "drp");
        Activity suppliers = StockRun.open(StockRun.menuReached(drp, "供应商"));
        StockRun.press(suppliers.findViewById(R.id.supplier_add));
        Activity create = StockRun.open(AppRun.nextScreen(suppliers, 20000));
        View form = create.findViewById(R.id.fragment_container);
        assertTrue(StockRun.shows(form, "供应商名称")); // the form's fields come a moment after the screen
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue("a supplier without its name is refused", AppRun.until(() -> StockRun.withText(form, "供应商名称不能为空") != null, 20000));
        assertFalse(create.isFinishing());
        StockRun.fill(form, "供应商名称", "永固五金");
        StockRun.fill(form, "联系人", "吴工");
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue("the supplier is saved", AppRun.until(create::isFinishing, 20000));
        RecyclerView list = suppliers.findViewById(R.id.recyclerView);
        assertTrue("the new supplier is listed", AppRun.until(() -> list.getAdapter().getItemCount() == 2, 20000));
        assertNotNull(StockRun.row(list, "永固五金"));
        assertNotNull("the company's supplier stays listed", StockRun.row(list, "恒达紧固件厂"));

        StockRun.touch(list, "永固五金");
        Activity detail = StockRun.open(AppRun.nextScreen(suppliers, 20000));
        View screen = detail.getWindow().getDecorView();
        AppRun.until(() -> "永固五金".equals(StockRun.text(screen, R.id.supplier)), 20000);
        assertEquals("永固五金", StockRun.text(screen, R.id.supplier));
        assertEquals("吴工", StockRun.text(screen, R.id.tv_contact));
        OverScrollLayout none = ((View) detail.findViewById(R.id.viewPager)).findViewById(R.id.overscroll_layout);
        assertTrue("no purchase", AppRun.until(() -> StockRun.withText(none, "暂无进货单记录") != null && !none.isLoading(), 20000));
        assertFalse("its page 1 asked once: a second ask (finding none) would end the tab's pages", none.isNoMore());

        StockRun.touch(list, "恒达紧固件厂");
        Activity known = StockRun.open(AppRun.nextScreen(suppliers, 20000));
        ViewGroup pager = known.findViewById(R.id.viewPager);
        assertTrue("its purchase is listed", AppRun.until(() -> pager.getChildCount() > 0 && StockRun.holds(pager.getChildAt(0), "JH3561"), 20000));
        RecyclerView purchases = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.recyclerView);
        assertNotNull(StockRun.row(purchases, "JH3561"));

        StockRun.condition(suppliers.findViewById(R.id.tabs), "筛选", "0次", "确定");
        assertTrue("进货次数 0次: the new supplier alone", AppRun.until(() -> list.getAdapter().getItemCount() == 1, 20000));
        assertNotNull(StockRun.row(list, "永固五金"));

        StockRun.press(suppliers.findViewById(R.id.supplier_search));
        Activity search = StockRun.open(AppRun.nextScreen(suppliers, 20000));
        assertTrue("a part of its name finds the supplier", StockRun.searched(search, "永固", "已为您找到1个包含“永固”的供应商"));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue("a row of its own height, not the list's", StockRun.row(found, "永固五金").getHeight() < found.getHeight());

        StockRun.touch(list, "永固五金");
        Activity shown = StockRun.open(AppRun.nextScreen(suppliers, 20000));
        assertTrue(StockRun.shows(shown.getWindow().getDecorView(), "编辑"));
        StockRun.touch(shown.getWindow().getDecorView(), "编辑");
        Activity edit = StockRun.open(AppRun.nextScreen(shown, 20000));
        assertTrue(AppRun.until(() -> edit.findViewById(R.id.lly_delete_customer) != null, 20000));
        assertTrue(AppRun.reach(edit.findViewById(R.id.lly_delete_customer)));
        StockRun.press(edit.findViewById(R.id.lly_delete_customer));
        ListView sheet = (ListView) StockRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertTrue(AppRun.until(() -> sheet.getChildCount() > 0, 20000));
        StockRun.pressItem(sheet, sheet.getChildAt(0)); // 确认删除？ 确定
        assertTrue("the supplier is deleted", AppRun.until(edit::isFinishing, 20000));
        assertTrue("and listed no more", AppRun.until(() -> !StockRun.lists(list, "永固五金"), 20000));
    }
}
