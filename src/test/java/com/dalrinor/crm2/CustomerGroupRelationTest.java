package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * Customer groups' members: two customers picked in the customer list (long press, then a tap on
 * each, after the bar's cancel left a first selection) and added to a custom group (分组 → 添加到分组) are what the group, opened from the title,
 * lists; one moved out of it there (移出分组) leaves it; from a customer's detail (更多 → 管理所属分组),
 * which shows the groups given in the list, the other one is taken out and a third customer joins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerGroupRelationTest {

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
    public void customersAreAddedToAGroupMovedOutAndSetFromTheDetail() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000193", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        for (String name : new String[]{"Harbour Kilns", "Saltmarsh Dairy", "Cape Looms"}) {
            Crm.serverCustomer(servers, name, me);
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", "重点客户");
        group.addProperty("order", 4);
        group.addProperty("uid", Long.parseLong(me));
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/group", group);

        Activity customers = Crm.module(main, "crm.customer");
        customers.getWindow().getDecorView().dispatchWindowFocusChanged(true); // the list leaves its map mode
        assertTrue("rows with a phone", Crm.until(() -> customers.findViewById(R.id.img_crm2_customer_item_phone) != null));
        group(customers, "添加到分组", "Harbour Kilns", "Saltmarsh Dairy");
        Crm.dialogShows("重点客户", true);
        Crm.tapDialog("重点客户");
        assertEquals("客户添加分组成功", CrmExtra.toast("客户添加分组成功"));

        openGroup(customers, "重点客户");
        assertTrue("the group lists the two", Crm.until(() -> CrmExtra.shown(customers, "Harbour Kilns") == 1
                && CrmExtra.shown(customers, "Saltmarsh Dairy") == 1 && CrmExtra.shown(customers, "Cape Looms") == 0));
        group(customers, "移出分组", "Saltmarsh Dairy");
        assertEquals("客户移出分组成功", CrmExtra.toast("客户移出分组成功"));
        assertTrue("the one moved out leaves", Crm.until(() -> CrmExtra.shown(customers, "Saltmarsh Dairy") == 0
                && CrmExtra.shown(customers, "Harbour Kilns") == 1));

        openGroup(customers, "我负责的客户");
        setFromDetail(customers, "Harbour Kilns"); // in the group since the list's 添加到分组: the tap takes it out
        setFromDetail(customers, "Cape Looms");
        openGroup(customers, "重点客户");
        assertTrue("the groups set from the details", Crm.until(() -> CrmExtra.shown(customers, "Cape Looms") == 1
                && CrmExtra.shown(customers, "Harbour Kilns") == 0 && CrmExtra.shown(customers, "Saltmarsh Dairy") == 0));
    }

    /** The customer's detail: 更多 → 管理所属分组 (whose footer's 编辑分组 opens the group editor), a tap on 重点客户, 确定. */
    private static void setFromDetail(Activity customers, String name) throws Exception {
        Activity detail = Crm.openRow(customers, name);
        Crm.tap(detail, "更多");
        Crm.tapDialog("管理所属分组");
        Activity groups = Crm.next(detail);
        assertTrue("编辑分组 in reach", AppRun.reach(groups.findViewById(R.id.lly_edit_customer_group)));
        groups.findViewById(R.id.lly_edit_customer_group).performClick();
        Activity editor = Crm.next(groups); // the group editor, and back
        assertEquals("编辑分组", ((android.widget.TextView) editor.findViewById(R.id.toolbar_title)).getText().toString());
        editor.finish();
        Crm.tap(groups, "重点客户");
        Crm.tap(groups, "确定");
        assertEquals("客户分组设置成功", CrmExtra.toast("客户分组设置成功"));
        detail.finish();
    }

    /** Long press on the first customer's row, 分组 and the operation on those picked. */
    static void group(Activity customers, String operation, String... names) throws InterruptedException {
        select(customers, names);
        assertTrue("分组 in reach", AppRun.reach(customers.findViewById(R.id.layout_group_operate)));
        customers.findViewById(R.id.layout_group_operate).performClick();
        Crm.dialogShows(operation, true);
        Crm.tapDialog(operation);
    }

    /** Long press on the first customer's row, the bar's cancel leaving the selection, a long press again and a tap on each to pick it. */
    static void select(Activity customers, String... names) throws InterruptedException {
        pressRow(customers, names[0]);
        assertTrue("the selection left", Crm.cancelSelection(customers)
                && Crm.until(() -> customers.findViewById(R.id.img_select) == null));
        pressRow(customers, names[0]);
        for (String name : names) {
            Crm.tap(customers, name);
        }
    }

    private static void pressRow(Activity customers, String name) throws InterruptedException {
        View row = Crm.text(customers, name);
        while (!(row.getParent() instanceof RecyclerView)) { // the row
            row = (View) row.getParent();
        }
        assertTrue("the row in reach", AppRun.reach(row));
        row.performLongClick();
        assertTrue("rows to pick", Crm.until(() -> customers.findViewById(R.id.img_select) != null));
    }

    /** The group picked from the title's menu. */
    static void openGroup(Activity customers, String name) throws InterruptedException {
        assertTrue(Crm.until(() -> {
            AppRun.tap(customers.findViewById(R.id.toolbar_title_view));
            return CrmExtra.popupHolds(name);
        }));
        CrmExtra.tapPopup(name);
    }
}
