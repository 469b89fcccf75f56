package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The 盘点 menu lists the stock per warehouse; from its warehouse tab, 管理仓库 creates a warehouse
 * (its name, address and description are required: an empty form is not sent), shows it and edits
 * its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class WarehouseTest {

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
    public void warehouseIsCreatedShownAndEdited() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000047", "secret47", "drp");
        Activity stock = StockRun.open(StockRun.menu(drp, "盘点"));
        View line = StockRun.row(stock.findViewById(R.id.recyclerView), "六角螺栓 M8");
        assertEquals("100", StockRun.text(line, R.id.count));
        assertEquals("仓库：一号仓库", StockRun.text(line, R.id.store));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) stock.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(2).performClick(); // the warehouse tab
        AppRun.idle(300);
        StockRun.tap(StockRun.popup(), "管理仓库");
        Activity warehouses = StockRun.open(AppRun.nextScreen(stock, 2000));
        StockRun.tap(warehouses.getWindow().getDecorView(), "新建仓库");
        Activity create = StockRun.open(AppRun.nextScreen(warehouses, 2000));
        View form = create.findViewById(R.id.fragment_container);
        StockRun.tap(create.getWindow().getDecorView(), "保存");
        AppRun.idle(300);
        assertFalse("an empty warehouse is not sent", create.isFinishing());
        StockRun.fill(form, "仓库名称", "三号仓库");
        StockRun.fill(form, "地址", "港口路 3 号");
        StockRun.fill(form, "描述", "冷库");
        StockRun.tap(create.getWindow().getDecorView(), "保存");
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue("the warehouse is saved", create.isFinishing());

        AppRun.idle(500);
        RecyclerView list = warehouses.findViewById(R.id.rv_store);
        assertNotNull("the new warehouse is listed", StockRun.row(list, "三号仓库"));
        StockRun.tap(list, "三号仓库");
        Activity detail = StockRun.open(AppRun.nextScreen(warehouses, 2000));
        assertNotNull(StockRun.withText(detail.findViewById(R.id.fragment_container), "港口路 3 号"));
        StockRun.tap(detail.getWindow().getDecorView(), "更多");
        AppRun.idle(300);
        StockRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        Activity edit = StockRun.open(AppRun.nextScreen(detail, 2000));
        StockRun.fill(edit.findViewById(R.id.fragment_container), "仓库名称", "三号冷库");
        StockRun.tap(edit.getWindow().getDecorView(), "保存");
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue("the edit is saved", edit.isFinishing());
        AppRun.idle(500);
        assertNotNull("the list shows the new name", StockRun.row(list, "三号冷库"));
    }
}
