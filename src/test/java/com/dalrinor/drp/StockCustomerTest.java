package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
 * From the 客户 menu: a stock customer created on the customer form (an empty one is refused) with a
 * contact added there is listed, alone under the filter 销售次数 0次 (the company's customer has a
 * bill), the search finds it by part of its name, its detail shows it, its 联系人 page lists the
 * form's contact, and a contact added on that page (an empty one is refused) is listed there too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class StockCustomerTest {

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
    public void customerAndItsContactAreCreatedAndListed() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000048", "secret48", "drp");
        Activity customers = StockRun.open(StockRun.menuReached(drp, "客户"));
        StockRun.press(customers.findViewById(R.id.crm_add));
        Activity create = StockRun.open(AppRun.nextScreen(customers, 20000));
        assertTrue(StockRun.shows(create.findViewById(R.id.fragment_container), "客户名称")); // the form's fields come a moment after the screen
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue("a customer without its name is refused",
                AppRun.until(() -> StockRun.withText(create.findViewById(R.id.fragment_container), "客户名称不能为空") != null, 20000));
        assertFalse(create.isFinishing());
        StockRun.fill(create.findViewById(R.id.fragment_container), "客户名称", "华南机电");
        StockRun.press(create.findViewById(R.id.layout_add_contact_from_create)); // 添加联系人
        Activity first = StockRun.open(AppRun.nextScreen(create, 20000));
        assertTrue(StockRun.shows(first.findViewById(R.id.fragment_container), "姓名"));
        StockRun.fill(first.findViewById(R.id.fragment_container), "姓名", "Odile Fenwick");
        StockRun.touch(first.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(first::isFinishing, 20000));
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue("the customer is saved", AppRun.until(create::isFinishing, 20000));
        RecyclerView list = customers.findViewById(R.id.recyclerView);
        assertTrue("the customer is listed", AppRun.until(() -> StockRun.withText(list, "华南机电") != null, 20000));
        StockRun.condition(customers.findViewById(R.id.conditionView), "筛选", "0次", "确定");
        assertTrue("销售次数 0次: the new customer alone", AppRun.until(() -> list.getAdapter().getItemCount() == 1, 20000));
        assertNotNull(StockRun.row(list, "华南机电"));

        StockRun.press(customers.findViewById(R.id.crm_search));
        Activity search = StockRun.open(AppRun.nextScreen(customers, 20000));
        assertTrue("a part of its name finds the customer", StockRun.searched(search, "华南", "已为您找到1个包含“华南”的客户"));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue("a row of its own height, not the list's", StockRun.row(found, "华南机电").getHeight() < found.getHeight());

        StockRun.touch(list, "华南机电");
        Activity detail = StockRun.open(AppRun.nextScreen(customers, 20000));
        AppRun.until(() -> "华南机电".equals(StockRun.text(detail.getWindow().getDecorView(), R.id.customer)), 20000);
        assertEquals("华南机电", StockRun.text(detail.getWindow().getDecorView(), R.id.customer));
        StockRun.press(detail.findViewById(R.id.radioButton3));
        ViewGroup pager = detail.findViewById(R.id.viewPager);
        StockRun.slidePages((android.support.v4.view.ViewPager) pager);
        RecyclerView contacts = (RecyclerView) ((ViewGroup) pager.getChildAt(2)).findViewById(R.id.recyclerView);
        assertTrue("the create form's contact is listed", AppRun.until(() -> StockRun.lists(contacts, "Odile Fenwick"), 20000));
        assertTrue(AppRun.until(() -> StockRun.withText(pager, "添加联系人") != null, 20000));
        StockRun.touch(pager, "添加联系人");
        Activity contact = StockRun.open(AppRun.nextScreen(detail, 20000));
        assertTrue(StockRun.shows(contact.findViewById(R.id.fragment_container), "姓名"));
        StockRun.touch(contact.getWindow().getDecorView(), "保存");
        assertTrue("a contact without a name is refused",
                AppRun.until(() -> StockRun.withText(contact.findViewById(R.id.fragment_container), "姓名不能为空") != null, 20000));
        assertFalse(contact.isFinishing());
        StockRun.fill(contact.findViewById(R.id.fragment_container), "姓名", "陈工");
        StockRun.touch(contact.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(() -> "联系人新建成功".equals(StockRun.toast()), 20000));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"); // not into the phone's address book
        assertTrue(contact.isFinishing());
        assertTrue("the contact is listed", AppRun.until(() -> StockRun.withText(contacts, "陈工") != null, 20000));
    }

    /**
     * The company's customer 华东五金 (its primary contact 周经理) and a second contact, 吴工: 更多 →
     * 设为主要联系人 makes 吴工 the primary one (更多 on the same screen then no longer offers it), 周经理 not,
     * and the customer's header names 吴工; reopened, 吴工 is marked and 更多 no longer offers it; 编辑联系人 renames her; the customer's
     * 编辑 renames it in the list; reopened, 更多 → 删除联系人 on 吴建国 removes her from its contacts (also reopened) and
     * the header names no contact.
     */
    @Test
    public void contactMadePrimaryAndCustomerRenamed() throws Exception {
        JsonObject second = new JsonObject();
        second.addProperty("name", "吴工");
        second.addProperty("mobile", "13900000013");
        AppRun.serverPost(servers.getServerUrl() + "/drp/customer/3511/contact", second);
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000049", "secret49", "drp");
        Activity customers = StockRun.open(StockRun.menuReached(drp, "客户"));
        RecyclerView list = customers.findViewById(R.id.recyclerView);
        assertTrue(StockRun.shows(list, "华东五金"));
        StockRun.touch(list, "华东五金");
        Activity detail = StockRun.open(AppRun.nextScreen(customers, 20000));
        View head = detail.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> "周经理".equals(StockRun.text(head, R.id.contact)), 20000));
        StockRun.press(detail.findViewById(R.id.radioButton3));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        StockRun.slidePages(pager);
        RecyclerView contacts = (RecyclerView) ((ViewGroup) pager.getChildAt(2)).findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> StockRun.lists(contacts, "吴工"), 20000));
        StockRun.touch(StockRun.row(contacts, "吴工"), "吴工");
        Activity contact = StockRun.open(AppRun.nextScreen(detail, 20000));
        assertTrue(StockRun.shows(contact.getWindow().getDecorView(), "更多"));
        StockRun.touch(contact.getWindow().getDecorView(), "更多");
        option("设为主要联系人");
        View shown = contact.getWindow().getDecorView();
        assertTrue("marked primary on the same screen", StockRun.shows(shown, "主要联系人"));
        StockRun.touch(shown, "更多"); // the menu rebuilt by the reload
        View sameMenu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StockRun.shows(sameMenu, "编辑联系人"));
        assertNull("no longer offered on the same screen", StockRun.withText(sameMenu, "设为主要联系人"));
        ShadowDialog.getLatestDialog().dismiss();
        contact.finish();
        assertTrue("the header names the primary contact", AppRun.until(() -> "吴工".equals(StockRun.text(head, R.id.contact)), 20000));
        assertFalse("周经理 no longer primary", StockRun.holds(StockRun.row(contacts, "周经理"), "主要联系人"));

        StockRun.touch(StockRun.row(contacts, "吴工"), "吴工"); // reopened: marked, 更多 no longer offers it; renamed by 编辑联系人
        Activity again = StockRun.open(AppRun.nextScreen(detail, 20000));
        View screen = again.getWindow().getDecorView();
        assertTrue("marked primary", StockRun.shows(screen, "主要联系人"));
        StockRun.touch(screen, "更多");
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StockRun.shows(menu, "编辑联系人"));
        assertNull("no longer offered", StockRun.withText(menu, "设为主要联系人"));
        option("编辑联系人");
        Activity edit = StockRun.open(AppRun.nextScreen(again, 20000));
        assertTrue(StockRun.shows(edit.findViewById(R.id.fragment_container), "姓名"));
        StockRun.fill(edit.findViewById(R.id.fragment_container), "姓名", "吴建国");
        StockRun.touch(edit.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        again.finish();
        assertTrue(AppRun.until(() -> "吴建国".equals(StockRun.text(head, R.id.contact)), 20000));
        assertTrue(AppRun.until(() -> StockRun.lists(contacts, "吴建国"), 20000));
        assertTrue(StockRun.holds(StockRun.row(contacts, "吴建国"), "主要联系人"));

        StockRun.touch(head, "编辑"); // the customer renamed: the list names it so
        Activity rename = StockRun.open(AppRun.nextScreen(detail, 20000));
        assertTrue(StockRun.shows(rename.findViewById(R.id.fragment_container), "客户名称"));
        StockRun.fill(rename.findViewById(R.id.fragment_container), "客户名称", "华东五金机电");
        StockRun.touch(rename.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(rename::isFinishing, 20000));
        detail.finish();
        assertTrue(AppRun.until(() -> StockRun.lists(list, "华东五金机电"), 20000));

        Activity reopened = customer(customers, "华东五金机电"); // 更多 → 删除联系人 on the primary contact: gone, the header names none
        RecyclerView its = contacts(reopened);
        assertTrue(AppRun.until(() -> StockRun.lists(its, "吴建国"), 20000));
        StockRun.touch(StockRun.row(its, "吴建国"), "吴建国");
        Activity doomed = StockRun.open(AppRun.nextScreen(reopened, 20000));
        StockRun.touch(doomed.getWindow().getDecorView(), "更多");
        option("删除联系人");
        assertTrue(AppRun.until(doomed::isFinishing, 20000));
        assertTrue("gone from its contacts", AppRun.until(() -> !StockRun.lists(its, "吴建国") && StockRun.lists(its, "周经理"), 20000));
        assertTrue("the header names none", AppRun.until(() -> "".equals(StockRun.text(reopened.getWindow().getDecorView(), R.id.contact)), 20000));
        reopened.finish();
        Activity later = customer(customers, "华东五金机电");
        RecyclerView still = contacts(later);
        assertTrue("reopened: gone", AppRun.until(() -> StockRun.lists(still, "周经理"), 20000));
        assertFalse(StockRun.lists(still, "吴建国"));
        assertEquals("", StockRun.text(later.getWindow().getDecorView(), R.id.contact));
    }

    /** Opens the customer from the list of the 客户 screen; the detail, once its header names it. */
    private static Activity customer(Activity customers, String name) throws InterruptedException {
        StockRun.touch(customers.findViewById(R.id.recyclerView), name);
        Activity detail = StockRun.open(AppRun.nextScreen(customers, 20000));
        assertTrue(AppRun.until(() -> name.equals(StockRun.text(detail.getWindow().getDecorView(), R.id.customer)), 20000));
        return detail;
    }

    /** The customer's 联系人 page: its list. */
    private static RecyclerView contacts(Activity detail) {
        StockRun.press(detail.findViewById(R.id.radioButton3));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        StockRun.slidePages(pager);
        return (RecyclerView) ((ViewGroup) pager.getChildAt(2)).findViewById(R.id.recyclerView);
    }

    /** Picks the option (a row of its list) of the menu shown last, once it shows. */
    private static void option(String text) throws InterruptedException {
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StockRun.shows(menu, text));
        View row = StockRun.withText(menu, text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        StockRun.pressItem((ListView) row.getParent(), row);
    }
}
