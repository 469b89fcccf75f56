package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
        AppRun.idle(300);
        StockRun.tap(StockRun.popup(), "分类管理");
        Activity manager = StockRun.open(AppRun.nextScreen(products, 2000));
        RecyclerView categories = manager.findViewById(R.id.recycler);
        assertNotNull("the company's category is listed", StockRun.row(categories, "默认分类"));
        ((ViewGroup) manager.findViewById(R.id.custom_items_view)).getChildAt(0).performClick();
        Activity create = StockRun.open(AppRun.nextScreen(manager, 2000));
        View screen = create.getWindow().getDecorView();
        StockRun.tap(screen, "保存");
        AppRun.idle(300);
        assertFalse("a category without a name is not sent", create.isFinishing());
        assertEquals("请输入内容", StockRun.toast());
        StockRun.type(screen, R.id.eidttext, "紧固件");
        StockRun.tap(screen, "保存");
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue("the category is saved", create.isFinishing());
        AppRun.idle(500);
        assertNotNull("the new category is listed", StockRun.row(categories, "紧固件"));
        manager.finish();
        assertNotNull("the product list's category panel offers it", StockRun.withText(StockRun.popup(), "紧固件"));

        StockRun.tap(StockRun.popup(), "分类管理");
        manager = StockRun.open(AppRun.nextScreen(products, 2000));
        categories = manager.findViewById(R.id.recycler);
        StockRun.row(categories, "紧固件").findViewById(R.id.edit).performClick();
        Activity edit = StockRun.open(AppRun.nextScreen(manager, 2000));
        StockRun.type(edit.getWindow().getDecorView(), R.id.eidttext, "紧固件类");
        StockRun.tap(edit.getWindow().getDecorView(), "保存");
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            AppRun.idle(50);
        }
        AppRun.idle(500);
        manager.finish();
        assertNotNull("the panel shows the new name", StockRun.withText(StockRun.popup(), "紧固件类"));
        assertNull(StockRun.withText(StockRun.popup(), "紧固件"));
    }
}
