package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * 单据查询 lists the company's sales bill and its search by bill number finds it; 总表查询 shows the company's first total page, and its title's menu switches to the
 * other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RecordSearchTest {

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
    public void recordsAreSearchedAndTotalsShown() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000050", "secret50", "drp");
        Activity records = StockRun.open(StockRun.menu(drp, "单据查询"));
        assertNotNull("the bill records list the sales bill", StockRun.row(records.findViewById(R.id.recyclerView), "XS3541"));
        records.findViewById(R.id.supplier_search).performClick();
        Activity search = StockRun.open(AppRun.nextScreen(records, 2000));
        View screen = search.getWindow().getDecorView();
        StockRun.type(screen, R.id.search, "XS3541");
        AppRun.idle(800);
        assertEquals("已为您找到1个包含“XS3541”的销售单&销售退货单", StockRun.text(screen, R.id.search_result));
        assertNotNull("the search lists the bill", StockRun.row(search.findViewById(R.id.recyclerView), "XS3541"));

        Activity totals = StockRun.open(StockRun.menu(drp, "总表查询"));
        AppRun.idle(500);
        assertEquals("进销存总表", StockRun.text(totals.getWindow().getDecorView(), R.id.toolbar_title));
        WebView page = (WebView) find(totals.findViewById(R.id.fl_content));
        assertTrue("the total page is shown", page.isShown() && ((View) page.getParent()).getHeight() > 0);
        assertEquals("https://workbench.example/chart/drp/total", Shadows.shadowOf(page).getLastLoadedUrl());
        totals.findViewById(R.id.toolbar_title).performClick();
        StockRun.tap(StockRun.popup(), "库存总表");
        AppRun.idle(500);
        WebView other = null;
        ViewGroup content = totals.findViewById(R.id.fl_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).isShown()) {
                other = (WebView) find(content.getChildAt(i));
            }
        }
        assertEquals("https://workbench.example/chart/drp/stock", Shadows.shadowOf(other).getLastLoadedUrl());
    }

    private static View find(View view) {
        if (view instanceof WebView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
