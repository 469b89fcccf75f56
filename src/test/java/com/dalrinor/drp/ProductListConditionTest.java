package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;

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
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        Activity products = StockRun.open(StockRun.menu(drp, "产品"));
        View tabs = products.findViewById(R.id.product_tabs);
        RecyclerView list = products.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("六角螺栓 M8", "O型圈 20mm"), names(list));

        StockRun.tap(tabs, "排序");
        AppRun.idle(300);
        StockRun.tap(StockRun.popup(), "按最后更新时间正序");
        AppRun.idle(500);
        assertEquals(Arrays.asList("O型圈 20mm", "六角螺栓 M8"), names(list));

        StockRun.tap(tabs, "分类");
        AppRun.idle(300);
        checkCategory("密封件");
        StockRun.tap(StockRun.popup(), "完成");
        AppRun.idle(500);
        assertEquals(Arrays.asList("O型圈 20mm"), names(list));
        StockRun.tap(tabs, "分类");
        AppRun.idle(300);
        checkCategory("密封件");
        StockRun.tap(StockRun.popup(), "完成");
        AppRun.idle(500);
        assertEquals(2, names(list).size());

        StockRun.tap(tabs, "筛选");
        AppRun.idle(300);
        StockRun.tap(StockRun.popup(), "添加搜索");
        Activity fields = StockRun.open(AppRun.nextScreen(products, 2000));
        StockRun.tap(fields.findViewById(R.id.rv_unselected_view), "单位");
        StockRun.tap(fields.getWindow().getDecorView(), "保存");
        for (int i = 0; i < 100 && !fields.isFinishing(); i++) {
            AppRun.idle(50);
        }
        AppRun.idle(300);
        StockRun.tap(StockRun.popup(), "单位");
        AppRun.idle(300);
        StockRun.type(StockRun.popup().findViewById(R.id.rv_tab_sub_menu), R.id.tv_tab_text, "个");
        StockRun.tap(StockRun.popup(), "确定");
        AppRun.idle(500);
        assertEquals(Arrays.asList("六角螺栓 M8"), names(list));
    }

    /** Taps the check box of the category's row in the open 分类 panel. */
    private static void checkCategory(String name) {
        View row = (View) StockRun.withText(StockRun.popup(), name).getParent();
        row.findViewById(R.id.img_product_category_classify_item_status).performClick();
    }

    /** The product names the list shows, in its order. */
    private static List<String> names(RecyclerView list) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.idle(50);
            names.add(StockRun.text(list.findViewHolderForAdapterPosition(i).itemView, R.id.tv_product_name));
        }
        return names;
    }
}
