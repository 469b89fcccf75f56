package com.dalrinor.drp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * From the 产品 list's 分类 panel: 分类管理 lists the company's category, and a new one (an empty
 * name refused) is created and listed there; the panel then offers it, and after a rename in
 * 分类管理 it shows the new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        Activity products = StockRun.open(StockRun.menu(drp, "产品"));
        StockRun.tap(products.findViewById(R.id.product_tabs), "分类");
        assertTrue(StockRun.popupShows("分类管理"));
        StockRun.tap(StockRun.popup(), "分类管理");
        Activity manager = StockRun.open(AppRun.nextScreen(products, 20000));
        RecyclerView categories = manager.findViewById(R.id.recycler);
        assertTrue("the company's category is listed", StockRun.shows(categories, "默认分类"));
        ((ViewGroup) manager.findViewById(R.id.custom_items_view)).getChildAt(0).performClick();
        Activity create = StockRun.open(AppRun.nextScreen(manager, 20000));
        View screen = create.getWindow().getDecorView();
        StockRun.tap(screen, "保存");
        assertTrue(StockRun.toasted("请输入内容"));
        assertFalse("a category without a name is not sent", create.isFinishing());
        StockRun.type(screen, R.id.eidttext, "紧固件");
        StockRun.tap(screen, "保存");
        assertTrue("the category is saved", AppRun.until(create::isFinishing, 20000));
        assertTrue("the new category is listed", StockRun.shows(categories, "紧固件"));
        manager.finish();
        assertTrue("the product list's category panel offers it", StockRun.popupShows("紧固件"));

        StockRun.tap(StockRun.popup(), "分类管理");
        manager = StockRun.open(AppRun.nextScreen(products, 20000));
        categories = manager.findViewById(R.id.recycler);
        assertTrue(StockRun.shows(categories, "紧固件"));
        StockRun.row(categories, "紧固件").findViewById(R.id.edit).performClick();
        Activity edit = StockRun.open(AppRun.nextScreen(manager, 20000));
        StockRun.type(edit.getWindow().getDecorView(), R.id.eidttext, "紧固件类");
        StockRun.tap(edit.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        assertTrue(StockRun.shows(manager.findViewById(R.id.recycler), "紧固件类"));
        manager.finish();
        assertTrue("the panel shows the new name", StockRun.popupShows("紧固件类"));
        assertNull(StockRun.withText(StockRun.popup(), "紧固件"));
    }
}
