package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandIns;

/**
 * 单据查询 lists the company's sales bill beside a new one, the new one alone for 今日 picked from the
 * period strip's calendar (the strip then shows the day), and none under 已结清 (both wait for money);
 * its search by part of a bill number finds it, the next search by part of the other's number shows
 * that one in its place, a word in no bill's number nothing; 总表查询 shows the company's first total
 * page, and its title's menu switches to the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        Activity sale = StockRun.open(StockRun.menuReached(drp, "销售")); // a second bill: 3 bolts, 7.50
        SalesBillTest.customer(sale);
        Activity bolts = SalesBillTest.bolts(sale);
        StockRun.type(StockRun.popup(), R.id.et_product_count, "3");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        StockRun.press(bolts.findViewById(R.id.finish_select));
        StockRun.press(sale.findViewById(R.id.keep));
        assertTrue(AppRun.until(sale::isFinishing, 20000));
        Activity records = StockRun.open(StockRun.menuReached(drp, "单据查询"));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertTrue("the bill records list both bills", AppRun.until(() -> list.getAdapter().getItemCount() == 2, 20000));
        assertNotNull(StockRun.row(list, "XS3541"));
        String second = StockRun.text(StockRun.row(list, "7.50"), R.id.order).split(" ")[0];
        View calendar = records.findViewById(R.id.iv_open_time_type);
        assertTrue(AppRun.reach(calendar));
        StockRun.press(calendar); // the periods
        StockRun.slideIn(records.findViewById(R.id.activity_sales_return_list));
        RecyclerView periods = records.findViewById(R.id.rv_drawer_right);
        assertTrue(AppRun.until(() -> StockRun.withText(periods, "今日") != null, 20000));
        StockRun.touch(periods, "今日");
        TextView period = records.findViewById(R.id.tv_center);
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertTrue(AppRun.until(() -> today.equals(period.getText().toString()), 20000));
        assertTrue("the strip shows the day", AppRun.reach(period));
        assertTrue("今日: the new bill alone", AppRun.until(() -> list.getAdapter().getItemCount() == 1, 20000));
        assertNotNull(StockRun.row(list, "7.50"));
        StockRun.press(lastWithText(records.findViewById(R.id.conditionView), "全部")); // the 结清 tab: the second 全部
        assertTrue(AppRun.until(() -> StockRun.popup() != null && StockRun.withText(StockRun.popup(), "已结清") != null, 20000));
        StockRun.touch(StockRun.popup(), "已结清");
        assertTrue("已结清 lists no open bill", AppRun.until(() -> list.getAdapter().getItemCount() == 0, 20000));
        StockRun.press(records.findViewById(R.id.supplier_search));
        Activity search = StockRun.open(AppRun.nextScreen(records, 20000));
        View screen = search.getWindow().getDecorView();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        StockRun.type(screen, R.id.search, "XS35");
        assertTrue(AppRun.until(() -> "已为您找到1个包含“XS35”的销售单&销售退货单".equals(StockRun.text(screen, R.id.search_result)), 20000));
        assertNotNull("the search lists the bill", StockRun.row(found, "XS3541"));
        String tail = second.substring(second.length() - 5);
        StockRun.type(screen, R.id.search, tail);
        assertTrue(AppRun.until(() -> ("已为您找到1个包含“" + tail + "”的销售单&销售退货单").equals(StockRun.text(screen, R.id.search_result)), 20000));
        assertNotNull("the next search shows its own bill", StockRun.row(found, second));
        assertNull(StockRun.row(found, "XS3541"));
        StockRun.type(screen, R.id.search, "XS9");
        assertTrue("a word in no bill's number finds none",
                AppRun.until(() -> "已为您找到0个包含“XS9”的销售单&销售退货单".equals(StockRun.text(screen, R.id.search_result)), 20000));
        assertNull(StockRun.row(found, "XS3541"));

        Activity totals = StockRun.open(StockRun.menuReached(drp, "总表查询"));
        assertEquals("进销存总表", StockRun.text(totals.getWindow().getDecorView(), R.id.toolbar_title));
        WebView page = (WebView) find(totals.findViewById(R.id.fl_content));
        assertTrue("the total page is shown", AppRun.until(() -> page.isShown() && ((View) page.getParent()).getHeight() > 0, 20000));
        assertEquals("https://workbench.example/chart/drp/total", Shadows.shadowOf(page).getLastLoadedUrl());
        StockRun.press(totals.findViewById(R.id.toolbar_title));
        StockRun.touch(StockRun.popup(), "库存总表");
        ViewGroup content = totals.findViewById(R.id.fl_content);
        assertTrue(AppRun.until(() -> shownPage(content) != null
                && "https://workbench.example/chart/drp/stock".equals(Shadows.shadowOf(shownPage(content)).getLastLoadedUrl()), 20000));
    }

    /** The last text view under the view that shows the text, or null. */
    private static View lastWithText(View view, String text) {
        View last = view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = lastWithText(((ViewGroup) view).getChildAt(i), text);
            last = found != null ? found : last;
        }
        return last;
    }

    /** The page of the content's shown child, or null. */
    private static WebView shownPage(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).isShown()) {
                return (WebView) find(content.getChildAt(i));
            }
        }
        return null;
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
