package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The 盘点 menu lists the stock per warehouse, and its search finds a product's stock by its name
 * (none for a product with no stock); from its warehouse tab, 管理仓库 creates a warehouse (its name,
 * address and description are required: an empty form is refused), shows it and edits its name.
 * A stock line's 库存流水 lists the moves made (a purchase, then a sale), newest first, each with
 * the stock it left (结存); the sale's form, the line and the 库存流水 count the stock they left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
    public void stockIsListedLoggedAndWarehouseEdited() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000047", "secret47", "drp");
        Activity stock = StockRun.open(StockRun.menuReached(drp, "盘点"));
        RecyclerView lines = stock.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.holds(lines, "六角螺栓 M8"), 20000));
        View line = StockRun.row(lines, "六角螺栓 M8");
        assertTrue("a line of its own height, not the list's", line.getHeight() < lines.getHeight());
        assertEquals("100", StockRun.text(line, R.id.count));
        assertEquals("仓库：一号仓库", StockRun.text(line, R.id.store));
        StockRun.press(stock.findViewById(R.id.supplier_search));
        Activity search = StockRun.open(AppRun.nextScreen(stock, 20000));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue("the product's name finds its stock", StockRun.searched(search, "螺栓", "已为您找到1个包含“螺栓”的库存"));
        StockRun.type(search.getWindow().getDecorView(), R.id.search, "O型");
        assertTrue("a product with no stock finds none", AppRun.until(() -> found.getAdapter().getItemCount() == 0, 20000));

        Activity bill = StockRun.open(StockRun.menuReached(drp, "采购")); // 50 bolts bought
        StockRun.press(bill.findViewById(R.id.item2));
        Activity suppliers = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(suppliers.findViewById(R.id.recyclerView), "恒达紧固件厂"));
        StockRun.touch(suppliers.findViewById(R.id.recyclerView), "恒达紧固件厂");
        PurchaseTest.addProduct(bill, "50", "1.2");
        PurchaseTest.save(bill);
        Activity sale = StockRun.open(StockRun.menuReached(drp, "销售")); // then 10 sold
        SalesBillTest.customer(sale);
        Activity products = SalesBillTest.bolts(sale);
        assertEquals("the sale checks the stock bought", "库存（150.00个）", StockRun.text(StockRun.popup(), R.id.tv_kucun));
        StockRun.type(StockRun.popup(), R.id.et_product_count, "10");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        StockRun.press(products.findViewById(R.id.finish_select));
        PurchaseTest.save(sale);
        Activity counted = StockRun.open(StockRun.menuReached(drp, "盘点")); // opened again: the stock the bills left
        RecyclerView now = counted.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(now, "六角螺栓 M8"), 20000));
        assertEquals("the stock follows the bills", "140", StockRun.text(StockRun.row(now, "六角螺栓 M8"), R.id.count));
        StockRun.press(StockRun.row(now, "六角螺栓 M8"));
        Activity item = StockRun.open(AppRun.nextScreen(counted, 20000));
        RecyclerView log = item.findViewById(R.id.recyclerView);
        assertTrue("the log lists today's moves", AppRun.until(() -> StockRun.holds(log, "进货：50个"), 20000));
        ViewGroup today = StockRun.row(log, "进货：50个").findViewById(R.id.data_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < today.getChildCount(); i++) {
            rows.add(StockRun.text(today.getChildAt(i), R.id.type) + " " + StockRun.text(today.getChildAt(i), R.id.count));
        }
        assertEquals("newest first, each with the stock it left", Arrays.asList("销售：10个/￥25.00 结存：140个",
                "进货：50个/￥60.00 结存：150个"), rows);
        assertEquals("the stock the log ends at", "140.00个", StockRun.text(item.getWindow().getDecorView(), R.id.product_count));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) stock.findViewById(R.id.tabs)).getChildAt(0);
        StockRun.press(tabs.getChildAt(2)); // the warehouse tab
        assertTrue(AppRun.until(() -> StockRun.popup() != null && StockRun.withText(StockRun.popup(), "管理仓库") != null, 20000));
        StockRun.touch(StockRun.popup(), "管理仓库");
        Activity warehouses = StockRun.open(AppRun.nextScreen(stock, 20000));
        StockRun.touch(warehouses.getWindow().getDecorView(), "新建仓库");
        Activity create = StockRun.open(AppRun.nextScreen(warehouses, 20000));
        View form = create.findViewById(R.id.fragment_container);
        assertTrue(StockRun.shows(form, "仓库名称")); // the form's fields come a moment after the screen
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue("an empty warehouse is refused", AppRun.until(() -> StockRun.withText(form, "仓库名称不能为空") != null, 20000));
        assertFalse(create.isFinishing());
        StockRun.fill(form, "仓库名称", "三号仓库");
        StockRun.fill(form, "地址", "港口路 3 号");
        StockRun.fill(form, "描述", "冷库");
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue("the warehouse is saved", AppRun.until(create::isFinishing, 20000));
        RecyclerView list = warehouses.findViewById(R.id.rv_store);
        assertTrue("the new warehouse is listed", AppRun.until(() -> StockRun.withText(list, "三号仓库") != null, 20000));
        StockRun.touch(list, "三号仓库");
        Activity detail = StockRun.open(AppRun.nextScreen(warehouses, 20000));
        assertTrue(StockRun.shows(detail.findViewById(R.id.fragment_container), "港口路 3 号"));
        StockRun.touch(detail.getWindow().getDecorView(), "更多");
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && StockRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑") != null, 20000));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        Activity edit = StockRun.open(AppRun.nextScreen(detail, 20000));
        assertTrue(StockRun.shows(edit.findViewById(R.id.fragment_container), "仓库名称"));
        StockRun.fill(edit.findViewById(R.id.fragment_container), "仓库名称", "三号冷库");
        StockRun.touch(edit.getWindow().getDecorView(), "保存");
        assertTrue("the edit is saved", AppRun.until(edit::isFinishing, 20000));
        assertTrue("the list shows the new name", AppRun.until(() -> StockRun.withText(list, "三号冷库") != null, 20000));
    }
}
