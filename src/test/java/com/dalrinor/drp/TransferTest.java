package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * A stock transfer from the 调拨 menu: bolts from the company's first warehouse to a second one, for
 * a colleague to receive; more than the stock is refused; the transfer is listed under 调拨 in the
 * bill records, waiting for its receiver, naming both warehouses as its detail does; its detail's
 * 更多 → 编辑 saves a changed comment and a third warehouse to receive it, which the list and the detail
 * then name; received by its receiver (接收), the bolts stand in the third warehouse, its 库存流水
 * showing the transfer in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TransferTest {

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
    public void transferBetweenWarehousesIsListed() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000044", "secret44", "王五", "wangwu");
        AppRun.serverUser(servers.getServerUrl(), "13800000045", "secret45", "李四", "lisi");
        JsonObject second = new JsonObject(); // a second warehouse, set up at another user's app
        second.addProperty("storage_title", "二号仓库");
        AppRun.serverPost(servers.getServerUrl() + "/drp/storage", second);
        second.addProperty("storage_title", "三号仓库");
        AppRun.serverPost(servers.getServerUrl() + "/drp/storage", second);
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000044", "secret44", "drp");
        Activity transfer = StockRun.open(StockRun.menuReached(drp, "调拨"));

        StockRun.press(transfer.findViewById(R.id.transfer_product_add));
        assertEquals("no product before the sending warehouse", "请先选择发货仓库", StockRun.toast());
        pickStore(transfer, R.id.transfer_item1, "一号仓库");
        pickStore(transfer, R.id.transfer_item2, "二号仓库");
        AppRun.idle(100);
        StockRun.press(transfer.findViewById(R.id.transfer_item3));
        Activity users = StockRun.open(AppRun.nextScreen(transfer, 20000));
        StockRun.later(1100); // the picker loads its people a moment after it opens
        assertTrue(StockRun.shows(users.findViewById(R.id.rv_list), "李四"));
        StockRun.touch(users.findViewById(R.id.rv_list), "李四");
        assertEquals("李四", StockRun.text(transfer.findViewById(R.id.transfer_base_view), R.id.item3_value));

        AppRun.idle(100);
        StockRun.press(transfer.findViewById(R.id.transfer_product_add));
        Activity products = StockRun.open(AppRun.nextScreen(transfer, 20000));
        assertTrue(StockRun.shows(products.findViewById(R.id.recyclerView), "六角螺栓 M8"));
        StockRun.touch(products.findViewById(R.id.recyclerView), "六角螺栓 M8");
        StockRun.type(StockRun.popup(), R.id.et_product_count, "120");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        assertEquals("no more than the stock", "调拨数量应小于等于库存数量", StockRun.toast());
        StockRun.type(StockRun.popup(), R.id.et_product_count, "30");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        StockRun.press(products.findViewById(R.id.finish_select));
        ((EditText) transfer.findViewById(R.id.transfer_et_comment)).setText("补货");
        StockRun.press(transfer.findViewById(R.id.layout_drp_transfer_create_bottom_menu));
        assertTrue(AppRun.until(transfer::isFinishing, 20000));
        assertEquals("调拨单添加成功", StockRun.toast());

        Activity records = StockRun.open(StockRun.menuReached(drp, "单据查询"));
        View row = transferRow(records);
        assertEquals("the transfer is listed, waiting for its receiver", "待接收", StockRun.text(row, R.id.drp_transfer_tv_status));
        assertEquals("王五", StockRun.text(row, R.id.drp_transfer_tv_out_user));
        assertEquals("李四", StockRun.text(row, R.id.drp_transfer_tv_insert_user));
        assertEquals("一号仓库", StockRun.text(row, R.id.drp_transfer_tv_out_storage));
        assertEquals("二号仓库", StockRun.text(row, R.id.drp_transfer_tv_insert_storage));

        StockRun.press(row); // its detail's 更多 → 编辑: the comment changed and saved
        Activity detail = StockRun.open(AppRun.nextScreen(records, 20000));
        assertTrue(StockRun.shows(detail.getWindow().getDecorView(), "更多"));
        View base = detail.findViewById(R.id.transfer_base_view); // its detail names both warehouses
        assertTrue(AppRun.until(() -> "一号仓库".equals(StockRun.text(base, R.id.item1_value)), 20000));
        assertEquals("二号仓库", StockRun.text(base, R.id.item2_value));
        StockRun.touch(detail.getWindow().getDecorView(), "更多");
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StockRun.shows(menu, "编辑"));
        StockRun.touch(menu, "编辑");
        Activity edit = StockRun.open(AppRun.nextScreen(detail, 20000));
        EditText comment = edit.findViewById(R.id.transfer_et_comment);
        assertTrue(AppRun.until(() -> "补货".equals(comment.getText().toString()), 20000));
        comment.setText("补货两箱");
        pickStore(edit, R.id.transfer_item2, "三号仓库");
        View save = edit.findViewById(R.id.layout_drp_transfer_edit_bottom_menu);
        assertTrue(AppRun.reach(save));
        StockRun.press(save);
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        row = transferRow(records);
        assertEquals("the edited receiving warehouse listed", "三号仓库", StockRun.text(row, R.id.drp_transfer_tv_insert_storage));
        StockRun.press(row);
        Activity again = StockRun.open(AppRun.nextScreen(records, 20000));
        assertTrue(AppRun.until(() -> "补货两箱".equals(((EditText) again.findViewById(R.id.transfer_et_comment)).getText().toString()), 20000));
        assertEquals("三号仓库", StockRun.text(again.findViewById(R.id.transfer_base_view), R.id.item2_value));

        DRPMainActivity his = (DRPMainActivity) StockRun.module("13800000045", "secret45", "drp"); // 李四 receives it
        Activity theirs = StockRun.open(StockRun.menuReached(his, "单据查询"));
        StockRun.press(transferRow(theirs));
        Activity received = StockRun.open(AppRun.nextScreen(theirs, 20000));
        assertTrue(AppRun.until(() -> received.findViewById(R.id.tv_drp_transfer_confirm).isShown(), 20000));
        StockRun.press(received.findViewById(R.id.tv_drp_transfer_confirm));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(StockRun.toasted("操作成功"));
        Activity stock = StockRun.open(StockRun.menuReached(his, "盘点"));
        RecyclerView lines = stock.findViewById(R.id.recyclerView);
        assertTrue("the receiving warehouse holds the bolts", AppRun.until(() -> StockRun.lists(lines, "三号仓库"), 20000));
        assertEquals("30", StockRun.text(StockRun.row(lines, "三号仓库"), R.id.count));
        StockRun.press(StockRun.row(lines, "三号仓库"));
        Activity item = StockRun.open(AppRun.nextScreen(stock, 20000));
        RecyclerView log = item.findViewById(R.id.recyclerView);
        assertTrue("its log lists the transfer in", AppRun.until(() -> StockRun.lists(log, "调拨入：0→30个/￥36.00"), 20000));
        assertEquals("结存：30个", StockRun.text(StockRun.row(log, "调拨入"), R.id.count));
        assertEquals("30.00个", StockRun.text(item.getWindow().getDecorView(), R.id.product_count));
    }

    /** On 单据查询, picks 调拨 from the title's menu; the first transfer listed. */
    private static View transferRow(Activity records) throws InterruptedException {
        StockRun.press(records.findViewById(R.id.toolbar_title_view));
        assertTrue(StockRun.popupShows("调拨"));
        StockRun.touch(StockRun.popup(), "调拨");
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.drp_transfer_tv_status) != null, 20000));
        return list.getChildAt(0);
    }

    private static void pickStore(Activity transfer, int row, String store) throws InterruptedException {
        AppRun.idle(100);
        StockRun.press(transfer.findViewById(row));
        Activity stores = StockRun.open(AppRun.nextScreen(transfer, 20000));
        assertTrue(StockRun.shows(stores.findViewById(R.id.rv_store), store));
        StockRun.touch(stores.findViewById(R.id.rv_store), store);
        assertTrue(stores.isFinishing());
    }
}
