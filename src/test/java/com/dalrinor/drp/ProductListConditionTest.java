package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The 产品 list's 排序, 分类 and 筛选 tabs: the oldest update first, only the picked category's
 * products (all again when it is unpicked), and a filter on 单位 (added to the panel by 添加搜索)
 * keeps the products of that unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProductListConditionTest {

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
    public void sortCategoryAndFilterNarrowTheList() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000001", "secret1", "drp");
        Activity products = StockRun.open(StockRun.menuReached(drp, "产品"));
        View tabs = products.findViewById(R.id.product_tabs);
        RecyclerView list = products.findViewById(R.id.recyclerView);
        shown(list, "六角螺栓 M8", "O型圈 20mm");

        StockRun.touch(tabs, "排序");
        assertTrue(StockRun.popupShows("按最后更新时间正序"));
        StockRun.touch(StockRun.popup(), "按最后更新时间正序");
        shown(list, "O型圈 20mm", "六角螺栓 M8");

        StockRun.touch(tabs, "分类");
        assertTrue(StockRun.popupShows("密封件"));
        checkCategory("密封件");
        StockRun.touch(StockRun.popup(), "完成");
        shown(list, "O型圈 20mm");
        StockRun.touch(tabs, "分类");
        assertTrue(StockRun.popupShows("密封件"));
        checkCategory("密封件");
        StockRun.touch(StockRun.popup(), "完成");
        AppRun.until(() -> names(list) != null && names(list).size() == 2, 20000);
        assertEquals(2, names(list).size());

        StockRun.touch(tabs, "筛选");
        assertTrue(StockRun.popupShows("添加搜索"));
        StockRun.touch(StockRun.popup(), "添加搜索");
        Activity fields = StockRun.open(AppRun.nextScreen(products, 20000));
        assertTrue(StockRun.shows(fields.findViewById(R.id.rv_unselected_view), "单位"));
        StockRun.touch(fields.findViewById(R.id.rv_unselected_view), "单位");
        StockRun.touch(fields.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(fields::isFinishing, 20000));
        assertTrue(StockRun.popupShows("单位"));
        StockRun.touch(StockRun.popup(), "单位");
        assertTrue(AppRun.until(() -> StockRun.popup() != null && StockRun.popup().findViewById(R.id.rv_tab_sub_menu) != null
                && StockRun.popup().findViewById(R.id.rv_tab_sub_menu).findViewById(R.id.tv_tab_text) instanceof android.widget.EditText, 20000));
        StockRun.type(StockRun.popup().findViewById(R.id.rv_tab_sub_menu), R.id.tv_tab_text, "个");
        StockRun.touch(StockRun.popup(), "确定");
        shown(list, "六角螺栓 M8");
    }

    /** Waits (within 20 s) for the list to show the product names in the order; asserts it does. */
    private static void shown(RecyclerView list, String... products) throws InterruptedException {
        AppRun.until(() -> Arrays.asList(products).equals(names(list)), 20000);
        assertEquals(Arrays.asList(products), names(list));
    }

    /** Taps the check box of the category's row in the open 分类 panel. */
    private static void checkCategory(String name) {
        View row = (View) StockRun.withText(StockRun.popup(), name).getParent();
        StockRun.press(row.findViewById(R.id.img_product_category_classify_item_status));
    }

    /** The product names the list shows, in its order (null while a row isn't laid out). */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row == null) {
                return null;
            }
            names.add(StockRun.text(row.itemView, R.id.tv_product_name));
        }
        return names;
    }
}
