package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The recycle bin (回收站) restores a customer from its row's 恢复, back in 客户;
 * it lists a deleted customer with who deleted it and why, and opens it, as does
 * the duplicate check's (去重工具) row for it, and
 * one deleted from its detail (更多 → 删除客户) and one from 客户's selection (删除), which leave 客户; a long
 * press selects rows, the bar's cancel leaves the selection, 恢复
 * with none selected is refused, the picked rows are marked, and the selected customers restored leave the bin, the one deleted
 * back in 客户; the one deleted from the selection, deleted for good (彻底删除), leaves the bin and is not in 客户.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RecycleBinTest {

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
    public void deletedCustomerIsListedAndRestored() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000183", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        long customer = Crm.serverCustomer(servers, "Quarry Lane Press", me);
        CrmExtra.recycled(servers, customer, "Quarry Lane Press", me, "Duplicate entry");
        Crm.serverCustomer(servers, "Ashgrove Forge", me);
        CrmExtra.recycled(servers, Crm.serverCustomer(servers, "Harbour Kiln", me), "Harbour Kiln", me, "Wrong owner");
        Crm.serverCustomer(servers, "Tidewater Mill", me);
        Activity mine = Crm.module(main, "crm.customer");
        Activity deleted = Crm.openRow(mine, "Tidewater Mill");
        Crm.tap(deleted, "更多");
        Crm.tapDialog("删除客户");
        assertTrue(Crm.closed(deleted));
        assertTrue("it leaves the customers", Crm.until(() -> CrmExtra.shown(mine, "Tidewater Mill") == 0));
        mine.getWindow().getDecorView().dispatchWindowFocusChanged(true); // the list leaves its map mode
        assertTrue("rows with a phone", Crm.until(() -> mine.findViewById(R.id.img_crm2_customer_item_phone) != null));
        CustomerGroupRelationTest.select(mine, "Ashgrove Forge"); // deleted from the list's footer
        assertTrue("删除 in reach", AppRun.reach(mine.findViewById(R.id.layout_delete_customer)));
        mine.findViewById(R.id.layout_delete_customer).performClick();
        assertTrue("it leaves the customers", Crm.until(() -> CrmExtra.shown(mine, "Ashgrove Forge") == 0));

        Activity bin = Crm.module(main, "crm.recycle");
        View recover = Crm.row(bin, "Harbour Kiln", R.id.layout_customer_recover).findViewById(R.id.layout_customer_recover); // the row's 恢复
        assertTrue("the row's 恢复 in reach", AppRun.reach(recover));
        recover.performClick();
        Crm.tapDialog("确定");
        assertTrue("it leaves the bin", Crm.until(() -> CrmExtra.shown(bin, "Harbour Kiln") == 0));
        Crm.tap(bin, "Quarry Lane Press");
        Activity detail = Crm.next(bin);
        assertNotNull(Crm.text(detail, "Quarry Lane Press"));
        assertNotNull(Crm.text(detail, "操作人  Lin"));
        assertNotNull(Crm.text(detail, "删除原因  Duplicate entry"));
        assertTrue("恢复 in reach", AppRun.reach(detail.findViewById(R.id.rl_recycle_footer_recovery)));
        assertTrue("彻底删除 in reach", AppRun.reach(detail.findViewById(R.id.rl_recycle_footer_delete)));
        detail.finish();
        Activity distinct = Crm.module(main, "crm.distinct");
        ((EditText) distinct.findViewById(R.id.search_edit_text)).setText("Quarry");
        Crm.tap(distinct, "Quarry Lane Press");
        Activity byId = Crm.next(Crm.next(distinct)); // through the customer's permission check
        assertNotNull(Crm.text(byId, "Quarry Lane Press"));
        assertNotNull(Crm.text(byId, "删除原因  Duplicate entry"));
        byId.finish();
        distinct.finish();

        Crm.longPress(bin, "Quarry Lane Press");
        assertTrue("the selection left", Crm.cancelSelection(bin));
        Crm.longPress(bin, "Quarry Lane Press");
        Crm.tap(bin, "恢复");
        assertEquals("请至少选择一条数据", CrmExtra.toast("请至少选择一条数据"));
        Crm.tap(bin, "Quarry Lane Press");
        Crm.tap(bin, "Tidewater Mill");
        assertNotNull(Crm.text(bin, "已选2项"));
        assertTrue("the picked customers marked", Crm.picked(bin, "Quarry Lane Press", R.id.img_select)
                && Crm.picked(bin, "Tidewater Mill", R.id.img_select));
        Crm.tap(bin, "恢复");
        Crm.tapDialog("确定");
        assertEquals("恢复成功", CrmExtra.toast("恢复成功"));
        assertTrue("they leave the bin", Crm.until(() -> CrmExtra.shown(bin, "Tidewater Mill") == 0));
        Crm.longPress(bin, "Ashgrove Forge");
        Crm.tap(bin, "Ashgrove Forge");
        Crm.tap(bin, "彻底删除");
        Crm.tapDialog("确定");
        assertNotNull(Crm.text(bin, "暂无数据"));
        assertEquals(0, Crm.stored(servers, "/salecrm/recycle").size());
        Activity customers = Crm.module(main, "crm.customer");
        assertNotNull("the restored customer is back", Crm.text(customers, "Tidewater Mill"));
        assertNotNull("as is the one restored from its row", Crm.text(customers, "Harbour Kiln"));
        assertEquals("the one deleted for good is not", 0, CrmExtra.shown(customers, "Ashgrove Forge"));
    }
}
