package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
 * From the 产品 list's 分类 panel: 分类管理 lists the company's category, and a new one (an empty
 * name refused) is created and listed there; the panel then offers it, and after a rename in
 * 分类管理 it shows the new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProductCategoryTest {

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
    public void categoryIsCreatedAndOffered() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000051", "secret51", "drp");
        Activity products = StockRun.open(StockRun.menuReached(drp, "产品"));
        StockRun.touch(products.findViewById(R.id.product_tabs), "分类");
        assertTrue(StockRun.popupShows("分类管理"));
        StockRun.touch(StockRun.popup(), "分类管理");
        Activity manager = StockRun.open(AppRun.nextScreen(products, 20000));
        RecyclerView categories = manager.findViewById(R.id.recycler);
        assertTrue("the company's category is listed", StockRun.shows(categories, "默认分类"));
        StockRun.press(((ViewGroup) manager.findViewById(R.id.custom_items_view)).getChildAt(0));
        Activity create = StockRun.open(AppRun.nextScreen(manager, 20000));
        View screen = create.getWindow().getDecorView();
        StockRun.touch(screen, "保存");
        assertTrue(StockRun.toasted("请输入内容"));
        assertFalse("a category without a name is not sent", create.isFinishing());
        StockRun.type(screen, R.id.eidttext, "紧固件");
        StockRun.touch(screen, "保存");
        assertTrue("the category is saved", AppRun.until(create::isFinishing, 20000));
        assertTrue("the new category is listed", StockRun.shows(categories, "紧固件"));

        // a sub-category: the 上级分类 row opens the category picker, which gives 紧固件 back as its parent
        StockRun.press(((ViewGroup) manager.findViewById(R.id.custom_items_view)).getChildAt(0));
        Activity sub = StockRun.open(AppRun.nextScreen(manager, 20000));
        View subScreen = sub.getWindow().getDecorView();
        assertEquals("全部分类", StockRun.text(subScreen, R.id.sort));
        StockRun.touch(subScreen, "上级分类");
        Intent picking = AppRun.nextScreen(sub, 20000);
        Activity picker = StockRun.open(picking);
        RecyclerView tree = picker.findViewById(R.id.recycler);
        assertTrue(StockRun.shows(tree, "紧固件"));
        StockRun.press(StockRun.row(tree, "紧固件").findViewById(R.id.check));
        StockRun.touch(picker.getWindow().getDecorView(), "确认");
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(sub).receiveResult(picking, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        assertEquals("the picked parent shows", "紧固件", StockRun.text(subScreen, R.id.sort));
        StockRun.type(subScreen, R.id.eidttext, "螺栓");
        StockRun.touch(subScreen, "保存");
        assertTrue("the sub-category is saved", AppRun.until(sub::isFinishing, 20000));
        RecyclerView grown = categories;
        assertTrue(AppRun.until(() -> StockRun.lists(grown, "紧固件"), 20000));
        StockRun.press(StockRun.row(categories, "紧固件").findViewById(R.id.click_view));
        assertTrue("紧固件 opens to its new sub-category", StockRun.shows(categories, "螺栓"));
        manager.finish();
        assertTrue("the product list's category panel offers it", StockRun.popupShows("紧固件"));

        StockRun.touch(StockRun.popup(), "分类管理");
        manager = StockRun.open(AppRun.nextScreen(products, 20000));
        categories = manager.findViewById(R.id.recycler);
        assertTrue(StockRun.shows(categories, "紧固件"));
        StockRun.press(StockRun.row(categories, "紧固件").findViewById(R.id.edit));
        Activity edit = StockRun.open(AppRun.nextScreen(manager, 20000));
        StockRun.type(edit.getWindow().getDecorView(), R.id.eidttext, "紧固件类");
        StockRun.touch(edit.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        assertTrue(StockRun.shows(manager.findViewById(R.id.recycler), "紧固件类"));
        manager.finish();
        assertTrue("the panel shows the new name", StockRun.popupShows("紧固件类"));
        assertNull(StockRun.withText(StockRun.popup(), "紧固件"));
    }
}
