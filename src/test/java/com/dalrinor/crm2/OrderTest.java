package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
 * An order written on a customer's 订单 tab (form 3), a chance related from its 关联商机, a product added from its 添加产品 (two of them), goes
 * through 下一步 to its approval (refused
 * without an approver) and is stored; the order list shows it, it opens, and once its approver has
 * rejected it its edit goes to the server the same way. Another order's approver, logged in, finds it in
 * 待我审批, reads its customer, remark and product, and agrees, and its owner's list and detail read 审批通过.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class OrderTest {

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
    public void orderCreatedListedOpenedAndEdited() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000027", "secret", "Wang", "wang"); // the approver
        Main2Activity main = Crm.main(servers, "13800000026", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        JsonObject chance = new JsonObject(); // the customer's chance, related from the form's 关联商机
        chance.addProperty("name", "Kiln refit");
        chance.addProperty("flow_id", 1);
        chance.addProperty("stage_id", 11);
        chance.addProperty("expected_money", 9000);
        chance.addProperty("expected_time", 1790000000000L);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", chance);
        Activity customers = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(customers, "Eastbank Foundry");
        Crm.tap(detail, "订单(0)");
        Crm.tap(detail, "添加订单");
        org.robolectric.android.controller.ActivityController<?> creating = org.robolectric.Robolectric.buildActivity(
                com.dalrinor.crm2.sale.controller.ui.activity.OrderCreateActivity.class, AppRun.nextScreen(detail, 25000)).setup();
        Activity create = (Activity) creating.get();
        Crm.type(create, "请输入备注", "Two kilns");
        Crm.tap(create, "关联商机");
        Activity chances = Crm.next(create);
        Crm.tap(chances, "Kiln refit");
        assertTrue("the picked chance marked", Crm.picked(chances, "Kiln refit", R.id.img_bc_select));
        Crm.menu(chances, R.id.crm_action_edit);
        assertTrue(Crm.closed(chances));
        assertNotNull(Crm.text(create, "Kiln refit"));
        android.view.View addProduct = create.findViewById(R.id.rl_item_add); // the products field's 添加产品
        assertTrue("添加产品 in reach", AppRun.reach(addProduct));
        addProduct.performClick();
        Activity products = Crm.next(create);
        Crm.tap(products, "六角螺栓 M8");
        CrmExtra.typePopup("2"); // its count
        CrmExtra.tapPopup("确定");
        assertNotNull("one product picked", Crm.text(products, "1"));
        android.view.View done = products.findViewById(R.id.finish_select);
        assertTrue("完成 in reach", AppRun.reach(done));
        done.performClick();
        assertTrue(Crm.closed(products));
        assertNotNull("the product on the order form", Crm.text(create, "选择产品（1）"));
        Crm.tap(create, "下一步");
        Activity verify = Crm.next(create);
        Crm.tap(verify, "开始审批");
        assertEquals("未添加审批人", CrmExtra.toast("未添加审批人"));
        Crm.approve(verify, "Wang");
        assertTrue(Crm.closed(create));
        assertEquals("Two kilns", Crm.stored(servers, "/salecrm/customer/order").get(0)
                .getAsJsonObject("custom_fields").get("comment").getAsString());
        JsonObject line = Crm.stored(servers, "/salecrm/customer/order").get(0).getAsJsonObject("products").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("the product picked on the form", 3521, line.get("product_id").getAsLong());
        assertEquals(2, line.get("number").getAsInt());
        assertEquals("the chance picked on the form", Crm.stored(servers, "/salecrm/customer/business").get(0).get("id"),
                Crm.stored(servers, "/salecrm/customer/order").get(0).get("business_id"));
        assertNotNull(Crm.text(detail, "订单(1)"));

        Activity orders = Crm.module(main, "crm.order");
        assertNotNull(Crm.text(orders, "审批中"));
        Crm.tap(orders, "Eastbank Foundry");
        Activity order = Crm.next(orders);
        assertNotNull(Crm.text(order, "所属客户"));
        assertNotNull("详情 lists the order's remark", Crm.detailField(order, "Two kilns"));
        order.finish();

        long id = Crm.stored(servers, "/salecrm/customer/order").get(0).get("id").getAsLong();
        JsonObject rejected = new JsonObject();
        rejected.addProperty("approve_status", 3);
        Crm.serverPut(servers, "/salecrm/customer/order/" + id, rejected);
        Crm.tap(orders, "Eastbank Foundry");
        order = Crm.next(orders);
        Crm.menu(order, R.id.crm_order_edit);
        Activity edit = Crm.next(order);
        Crm.type(edit, "请输入备注", "Three kilns");
        Crm.tap(edit, "下一步");
        Crm.approve(Crm.next(edit), "Wang");
        assertTrue(Crm.closed(edit));
        assertEquals("Three kilns", Crm.stored(servers, "/salecrm/customer/order").get(0)
                .getAsJsonObject("custom_fields").get("comment").getAsString());

        JsonObject relation = new JsonObject(); // a fee related to the order: its 费用 tab lists it
        relation.addProperty("type", 2);
        relation.addProperty("id", id);
        JsonObject fee = new JsonObject();
        fee.addProperty("fee_money", 66);
        fee.addProperty("customer_id", customer);
        fee.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        fee.addProperty("create_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        fee.add("relation_id", relation);
        JsonObject feeForm = new JsonObject();
        feeForm.add("form_data", fee);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/fee", feeForm);
        Crm.tap(orders, "Eastbank Foundry"); // 审批中: 撤回, then again 审批中 and 作废 with a reason, each read back in the list and reopened
        order = Crm.next(orders);
        Crm.tap(order, "费用");
        assertNotNull(Crm.text(order, "66"));
        Crm.menu(order, R.id.crm_order_edit);
        Crm.tapDialog("撤回");
        Crm.tapDialog("确定");
        assertNotNull("withdrawn", Crm.text(orders, "未提交"));
        order.finish();
        Crm.tap(orders, "Eastbank Foundry");
        order = Crm.next(orders);
        assertNotNull(Crm.text(order, "重新提交"));
        Crm.menu(order, R.id.crm_order_edit);
        edit = Crm.next(order);
        Crm.tap(edit, "下一步");
        Crm.approve(Crm.next(edit), "Wang");
        assertTrue(Crm.closed(edit));
        assertNotNull(Crm.text(orders, "审批中"));
        order.finish();
        Crm.tap(orders, "Eastbank Foundry");
        order = Crm.next(orders);
        Crm.menu(order, R.id.crm_order_edit);
        Crm.tapDialog("作废");
        Crm.<android.widget.EditText>dialogView(R.id.et_dialog_content).setText("客户取消采购");
        AppRun.tap(Crm.dialogView(R.id.tv_dialog_sure));
        assertNotNull("voided", Crm.text(orders, "作废"));
        order.finish();
        Crm.tap(orders, "Eastbank Foundry");
        order = Crm.next(orders);
        assertNotNull(Crm.text(order, "删除"));
        assertEquals("客户取消采购", Crm.stored(servers, "/salecrm/customer/order").get(0).get("void_reason").getAsString());

        creating.pause().stop().destroy(); // the first form gone, as Android ends it (else it sends its order again)
        Crm.tap(detail, "添加订单"); // another order to Wang: asked on his phone, he reads its customer, remark and product, agrees, and its owner reads 审批通过
        create = Crm.next(detail);
        Crm.type(create, "请输入备注", "One kiln");
        create.findViewById(R.id.rl_item_add).performClick();
        products = Crm.next(create);
        Crm.tap(products, "六角螺栓 M8");
        CrmExtra.typePopup("641"); // 641 × 2.50: 1,602.50
        CrmExtra.tapPopup("确定");
        products.findViewById(R.id.finish_select).performClick();
        android.widget.EditText price = create.findViewById(R.id.discount_price); // its last 0 taken off by hand: still 1602.5
        assertTrue("the discounted price in reach", Crm.until(() -> AppRun.reach(price)));
        AppRun.touch(price);
        price.getText().delete(price.length() - 1, price.length());
        Crm.tap(create, "下一步");
        Crm.approve(Crm.next(create), "Wang");
        assertTrue(Crm.closed(create));
        assertEquals(1602.5, Crm.stored(servers, "/salecrm/customer/order").get(1).getAsJsonObject("products").get("amount").getAsDouble(), 0.001);
        Crm.agree("13800000027", new String[]{"Lin的订单"}, "Eastbank Foundry", "One kiln", "六角螺栓 M8", "1,602.50"); // the discount row's amount whole
        orders = Crm.module(AppRun.main("13800000026", "secret"), "crm.order");
        Crm.tap(orders, "审批通过");
        assertNotNull(Crm.text(Crm.next(orders), "审批通过"));
    }
}
