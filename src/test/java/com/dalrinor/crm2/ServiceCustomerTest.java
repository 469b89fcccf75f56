package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
 * The service CRM (客服, service.*): a customer added from its customer list's + (its required name
 * refused when empty) with a contact added on its form is stored at the service host, listed with its owner
 * and opens, the contact on its 联系人 tab; on its detail a
 * follow-up (its content refused when empty) and a contact are written, counted on their tabs and
 * shown, and a comment on the follow-up (评论) shows under it and its star (标为重要) is on, also reopened; the contact list's
 * 新增 picks its 客户 among the service customers; the contact opens from the service contact list, its edit form reads
 * her customer and its edit is stored and shown; made primary (设为主要联系人) she is named on the customer's row and her
 * 更多 no longer offers it, also reopened; the customer
 * moved into the service white list (更多 → 转入白名单) is listed there by name and 转出白名单 takes it off; its
 * 更多 → 转交客户 then hands it to a colleague picked from the users who may own service customers. Two customers
 * added to a custom group from the list (分组 → 添加到分组) are what the group, opened from the title, lists;
 * renamed in 编辑分组, it lists them under its new name. A customer's 更多 → 设置销售负责人 names the colleague
 * picked as its sale owner in the header (Lin(客服)/Wen(销售)) and 设置参与人 shows the one picked as its
 * cooperator, both also reopened; a 公海客户 customer's 更多 → 转移到其他公海 takes it out of 默认公海 into the
 * sea picked, which then lists it. A customer renamed from its 编辑 shows the new name in its head, also reopened, and its
 * 日志 tab lists 编辑客户 and 新建客户; its contact's row in the 联系人 list reads the new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ServiceCustomerTest {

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
    public void serviceCustomerWithFollowUpAndContact() throws Exception {
        long wen = AppRun.serverUser(servers.getServerUrl(), "13800000304", "secret", "Wen", "wen").get("id").getAsLong();
        Main2Activity main = Crm.main(servers, "13800000301", "Lin");
        Activity home = Crm.module(main, "service");
        Crm.tap(home, "客户");
        Activity customers = Crm.next(home);
        Crm.menu(customers, R.id.crm_add);
        Activity create = Crm.next(customers);
        Crm.tap(create, "保存");
        assertNotNull(Crm.text(create, "客户名称不能为空"));
        assertFalse(create.isFinishing());
        Crm.type(create, "请输入客户名称", "Harbour Tea Traders");
        AppRun.tap(create.findViewById(R.id.layout_add_contact_from_create)); // 添加联系人
        Activity first = Crm.next(create);
        Crm.type(first, "请输入姓名", "Noor Aldana");
        Crm.type(first, "请输入手机", "13900007711");
        Crm.tap(first, "保存");
        assertTrue(Crm.closed(first));
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        assertEquals("Harbour Tea Traders", Crm.stored(servers, "/service/customer").get(0).get("name").getAsString());
        assertNotNull(Crm.text(customers, "负责人 Lin"));

        Activity detail = Crm.openRow(customers, "Harbour Tea Traders");
        TextView name = detail.findViewById(R.id.tv_customer_name);
        Crm.until(() -> "Harbour Tea Traders".equals(name.getText().toString()));
        assertEquals("Harbour Tea Traders", name.getText().toString());
        assertNotNull(Crm.text(detail, "Lin(客服)/暂无(销售)"));

        Crm.tap(detail, "添加跟进记录");
        Activity followUp = Crm.next(detail);
        assertTrue(AppRun.reach(Crm.text(followUp, "保存")));
        Crm.tap(followUp, "保存");
        assertNotNull(Crm.text(followUp, "跟进内容不能为空"));
        Crm.type(followUp, "请输入跟进内容", "Asked about the warranty");
        Crm.tap(followUp, "保存");
        assertTrue(Crm.closed(followUp));
        assertNotNull(Crm.text(detail, "跟进(1)"));
        assertNotNull(Crm.text(detail, "Asked about the warranty"));
        AppRun.tap(detail.findViewById(R.id.iv_crm_theme_msg));
        Crm.tapPopup("评论");
        ((TextView) detail.findViewById(R.id.et_crm2_input)).setText("Card sent");
        AppRun.tap(detail.findViewById(R.id.chat_btn_send));
        Activity commented = detail;
        assertTrue("the comment under the follow-up", Crm.until(() -> !Crm.views(commented, v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains("Card sent") && v.getId() != R.id.et_crm2_input).isEmpty()));
        AppRun.tap(Crm.row(detail, "Asked about the warranty", R.id.img_crm_theme_important).findViewById(R.id.img_crm_theme_important)); // 标为重要
        Crm.idle(500);

        Crm.tap(detail, "联系人(1)"); // the create form's contact is the customer's
        assertNotNull("the create form's contact listed", Crm.text(detail, "Noor Aldana"));
        Crm.tap(detail, "添加联系人");
        Activity contact = Crm.next(detail);
        Crm.type(contact, "请输入姓名", "Mei Tan");
        Crm.type(contact, "请输入手机", "13912345678");
        Crm.tap(contact, "保存");
        Crm.tapDialog("取消"); // not into the phone's own address book
        assertTrue(Crm.closed(contact));
        assertNotNull(Crm.text(detail, "联系人(2)"));
        assertNotNull(Crm.text(detail, "Mei Tan"));

        Crm.tap(home, "联系人");
        Activity contacts = Crm.next(home);
        Crm.menu(contacts, R.id.crm_add); // 新增: its 客户 picker lists the service customers
        Activity quick = Crm.next(contacts);
        Crm.tap(quick, "客户");
        Activity pick = Crm.next(quick);
        assertNotNull("the quick create's picker lists the service customer", Crm.text(pick, "Harbour Tea Traders"));
        pick.finish();
        quick.finish();
        Crm.tap(contacts, "Mei Tan");
        Activity opened = Crm.next(contacts);
        assertNotNull(Crm.text(opened, "13912345678"));
        Crm.tap(opened, "更多");
        Crm.tapDialog("编辑");
        Activity edit = Crm.next(opened);
        assertNotNull("the edit form's 客户", Crm.text(edit, "Harbour Tea Traders"));
        Crm.type(edit, "请输入姓名", "Mei Tan-Ho");
        Crm.tap(edit, "保存");
        assertTrue(Crm.closed(edit));
        assertEquals("Mei Tan-Ho", Crm.stored(servers, "/service/customer/contact").get(1).get("name").getAsString());
        assertNotNull(Crm.text(opened, "Mei Tan-Ho"));
        Crm.tap(opened, "更多");
        Crm.tapDialog("设为主要联系人");
        assertEquals("设置成功", CrmExtra.toast("设置成功"));
        assertNotNull("the customer's row names her", Crm.text(customers, "|  联系人 Mei Tan-Ho"));
        Crm.tap(opened, "更多");
        Crm.dialogShows("编辑", true); // the menu shown
        assertEquals("no longer offered", 0, Crm.dialogShows("设为主要联系人", false));
        Crm.tapDialog("取消");
        opened.finish();
        Crm.tap(contacts, "Mei Tan-Ho");
        opened = Crm.next(contacts);
        assertNotNull("reopened", Crm.text(opened, "Mei Tan-Ho"));
        Crm.tap(opened, "更多");
        Crm.dialogShows("编辑", true); // the menu shown
        assertEquals("reopened, no longer offered", 0, Crm.dialogShows("设为主要联系人", false));
        Crm.tapDialog("取消");

        Crm.tap(detail, "更多");
        Crm.tapDialog("转入白名单");
        Crm.tapDialog("确定");
        assertTrue(Crm.closed(detail));
        Activity white = Crm.module(main, "service.white_customer");
        assertNotNull("the white list names the customer", Crm.text(white, "Harbour Tea Traders"));
        Crm.tap(white, "转出白名单");
        Crm.tapDialog("确定");
        assertEquals("操作成功", CrmExtra.toast("操作成功"));
        assertTrue("the customer leaves the white list", Crm.until(() -> CrmExtra.shown(white, "Harbour Tea Traders") == 0));

        detail = Crm.openRow(customers, "Harbour Tea Traders");
        Activity reopened = detail;
        assertTrue("reopened, the comment", Crm.until(() -> !Crm.views(reopened, v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains("Card sent") && v.getId() != R.id.et_crm2_input).isEmpty()));
        assertTrue("reopened, the follow-up's star", Crm.until(() -> Crm.views(reopened, v -> v.getId() == R.id.img_crm_theme_important && v.isShown()
                && ((android.widget.ImageView) v).getDrawable() != null
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.lab_important).size() == 1));
        assertTrue(AppRun.reach(Crm.text(detail, "更多")));
        Crm.tap(detail, "更多");
        Crm.tapDialog("转交客户");
        Activity users = Crm.next(detail);
        Crm.tap(users, "Wen");
        assertEquals("客户转交成功", CrmExtra.toast("客户转交成功"));
        assertEquals(wen, Crm.stored(servers, "/service/customer").get(0).get("owner_uid").getAsLong());
    }

    @Test
    public void saleOwnerSetAndSeaCustomerMoved() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000304", "secret", "Wen", "wen");
        Main2Activity main = Crm.main(servers, "13800000301", "Lin");
        String url = servers.getServerUrl();
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Harbour Tea Traders");
        customer.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        customer.addProperty("add_owner", 1); // the company lets a sale owner be added
        AppRun.serverPost(url + "/service/customer", customer);
        customer.addProperty("name", "Cape Looms"); // one in the default sea
        customer.addProperty("owner_uid", 0);
        AppRun.serverPost(url + "/service/customer", customer);
        JsonObject sea = new JsonObject();
        sea.addProperty("title", "华东公海");
        sea.addProperty("is_using", true);
        sea.addProperty("is_system", false);
        AppRun.serverPost(url + "/service/opensea", sea);

        Activity home = Crm.module(main, "service");
        Crm.tap(home, "客户");
        Activity customers = Crm.next(home);
        Activity detail = Crm.openRow(customers, "Harbour Tea Traders");
        assertNotNull(Crm.text(detail, "Lin(客服)/暂无(销售)"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("设置销售负责人");
        Activity users = Crm.next(detail);
        Crm.tap(users, "Wen");
        assertEquals("销售负责人添加成功", CrmExtra.toast("销售负责人添加成功"));
        assertNotNull("the header names the sale owner", Crm.text(detail, "Lin(客服)/Wen(销售)"));
        detail.finish();
        detail = Crm.openRow(customers, "Harbour Tea Traders");
        assertNotNull("reopened", Crm.text(detail, "Lin(客服)/Wen(销售)"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("设置参与人");
        users = Crm.next(detail);
        Crm.tap(users, "Wen");
        Crm.tap(users, "确定");
        assertEquals("设置参与人成功", CrmExtra.toast("设置参与人成功"));
        TextView cooperators = detail.findViewById(R.id.tv_cooperator_name);
        assertTrue("the cooperator shown", Crm.until(() -> "Wen".equals(cooperators.getText().toString())));
        detail.finish();
        Activity again = Crm.openRow(customers, "Harbour Tea Traders");
        assertNotNull(Crm.text(again, "Lin(客服)/Wen(销售)"));
        assertEquals("reopened, the cooperator", "Wen", ((TextView) again.findViewById(R.id.tv_cooperator_name)).getText().toString());

        Crm.tap(home, "公海客户");
        Activity seas = Crm.next(home);
        Activity moved = Crm.openRow(seas, "Cape Looms");
        Crm.tap(moved, "更多");
        Crm.tapDialog("转移到其他公海");
        Crm.tapDialog("华东公海");
        assertEquals("客户转移公海成功", CrmExtra.toast("客户转移公海成功"));
        assertTrue("it leaves the default sea", Crm.until(() -> CrmExtra.shown(seas, "Cape Looms") == 0));
        CustomerGroupRelationTest.openGroup(seas, "华东公海");
        assertTrue("the other sea lists it", Crm.until(() -> CrmExtra.shown(seas, "Cape Looms") == 1));
    }

    @Test
    public void serviceGroupListsItsMembers() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000302", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        for (String name : new String[]{"Harbour Kilns", "Saltmarsh Dairy", "Cape Looms"}) {
            JsonObject customer = new JsonObject();
            customer.addProperty("name", name);
            customer.addProperty("owner_uid", Long.parseLong(me));
            AppRun.serverPost(servers.getServerUrl() + "/service/customer", customer);
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", "重点客户");
        group.addProperty("order", 4);
        group.addProperty("uid", Long.parseLong(me));
        AppRun.serverPost(servers.getServerUrl() + "/service/customer/group", group);

        Activity home = Crm.module(main, "service");
        Crm.tap(home, "客户");
        Activity customers = Crm.next(home);
        customers.getWindow().getDecorView().dispatchWindowFocusChanged(true); // the list leaves its map mode
        assertTrue("rows with a phone", Crm.until(() -> customers.findViewById(R.id.img_crm2_customer_item_phone) != null));
        assertNotNull(Crm.text(customers, "Cape Looms"));
        CustomerGroupRelationTest.group(customers, "添加到分组", "Harbour Kilns", "Saltmarsh Dairy");
        Crm.dialogShows("重点客户", true);
        Crm.tapDialog("重点客户");
        assertEquals("客户添加分组成功", CrmExtra.toast("客户添加分组成功"));

        CustomerGroupRelationTest.openGroup(customers, "重点客户");
        assertTrue("the group lists the two", Crm.until(() -> CrmExtra.shown(customers, "Harbour Kilns") == 1
                && CrmExtra.shown(customers, "Saltmarsh Dairy") == 1 && CrmExtra.shown(customers, "Cape Looms") == 0));

        AppRun.tap(customers.findViewById(R.id.toolbar_title_view));
        CrmExtra.tapPopup("编辑分组");
        Activity groups = Crm.next(customers);
        View row = Crm.text(groups, "重点客户");
        while (row.getId() != R.id.rl_left) {
            row = (View) row.getParent();
        }
        assertTrue("the group row in reach", AppRun.reach(row));
        row.performLongClick();
        Crm.dialogShows("编辑", true);
        Crm.tapDialog("编辑");
        GroupsNearbyTest.nameGroup(groups, "季度回访");
        groups.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Crm.closed(groups));
        customers.finish();
        Crm.tap(home, "客户");
        Activity reopened = Crm.next(home);
        CustomerGroupRelationTest.openGroup(reopened, "季度回访");
        assertTrue("the renamed group lists the two", Crm.until(() -> CrmExtra.shown(reopened, "Harbour Kilns") == 1
                && CrmExtra.shown(reopened, "Saltmarsh Dairy") == 1 && CrmExtra.shown(reopened, "Cape Looms") == 0));
    }

    @Test
    public void editedNameHeadsTheCustomerAndIsLogged() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000303", "Lin");
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Kestrel Dairy Co-op");
        customer.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        long cid = AppRun.serverPost(servers.getServerUrl() + "/service/customer", customer).get("id").getAsLong();
        JsonObject contact = new JsonObject();
        contact.addProperty("name", "Ines Varga");
        contact.addProperty("mobile", "13900004455");
        AppRun.serverPost(servers.getServerUrl() + "/service/customer/" + cid + "/contact", contact);
        Activity home = Crm.module(main, "service");
        Crm.tap(home, "客户");
        Activity customers = Crm.next(home);
        Activity detail = Crm.openRow(customers, "Kestrel Dairy Co-op");
        Crm.menu(detail, R.id.crm_action_edit);
        Activity edit = Crm.next(detail);
        Crm.type(edit, "请输入客户名称", "Kestrel Dairy Cooperative");
        Crm.tap(edit, "保存");
        assertEquals("客户修改成功", CrmExtra.toast("客户修改成功"));
        assertTrue(Crm.closed(edit));
        TextView head = detail.findViewById(R.id.tv_customer_name);
        assertTrue("the head reads the new name", Crm.until(() -> "Kestrel Dairy Cooperative".equals(head.getText().toString())));
        assertNotNull(Crm.text(customers, "Kestrel Dairy Cooperative"));
        detail.finish();
        Activity reopened = Crm.openRow(customers, "Kestrel Dairy Cooperative");
        TextView again = reopened.findViewById(R.id.tv_customer_name);
        assertTrue("reopened, the new name", Crm.until(() -> "Kestrel Dairy Cooperative".equals(again.getText().toString())));
        Crm.tap(reopened, "日志");
        View log = Crm.text(reopened, "新建客户");
        while (!(log instanceof RecyclerView)) {
            log = (View) log.getParent();
        }
        ((RecyclerView) log).scrollToPosition(((RecyclerView) log).getAdapter().getItemCount() - 1); // past 新建联系人, as a user scrolls
        assertNotNull("the log lists the edit", Crm.text(reopened, "编辑客户"));
        Crm.tap(home, "联系人");
        Activity contacts = Crm.next(home);
        assertEquals("the contact's row names the new name", "Kestrel Dairy Cooperative", Crm.rowText(Crm.text(contacts, "Ines Varga"), R.id.tv_crm_contact_value2));
    }
}
