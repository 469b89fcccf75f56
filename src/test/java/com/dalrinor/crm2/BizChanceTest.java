package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
 * A business chance added on a customer's 商机 tab (form 25; its required name refused when empty)
 * is in the customer's chances, opens with its sales stages, moves on two stages in a row and back one (the stage
 * screen marking those passed done and the one reached current, also reopened), and takes a new contact, whose 联系人 row names the customer. The chance list's stage strip keeps the chances of the first sales process at its
 * first stage, then those at the stage tapped; a long press selects chances (the bar's cancel leaves
 * the selection, its 已选N项 counts each pick), and the footer's 删除 deletes the one picked and leaves the selection empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class BizChanceTest {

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
    public void addedChanceOpensAndTakesAContact() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000024", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        Activity customers = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(customers, "Eastbank Foundry");
        Crm.tap(detail, "商机(0)");
        Crm.tap(detail, "添加商机");
        Activity create = Crm.next(detail);
        Crm.type(create, "请输入预计金额", "12000");
        Crm.tap(create, "保存");
        assertNotNull(Crm.text(create, "商机名称不能为空"));
        assertEquals(0, Crm.stored(servers, "/salecrm/customer/business").size());
        Crm.type(create, "请输入商机名称", "Kiln order");
        Crm.tap(create, "销售流程");
        Crm.tapDialog("确定");
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        assertEquals(12000.0, Crm.stored(servers, "/salecrm/customer/business").get(0).get("expected_money").getAsDouble(), 0.001);
        assertNotNull(Crm.text(detail, "标准销售流程/初步接洽"));

        Crm.tap(detail, "Kiln order");
        Activity chance = Crm.next(Crm.next(detail)); // through the chance's permission check
        assertNotNull(Crm.text(chance, "Eastbank Foundry"));
        Crm.tap(chance, "初步接洽(10%)");
        Activity stages = Crm.next(chance);
        Crm.tap(stages, "需求确定");
        Crm.tapDialog("确定");
        assertTrue("the stage reached current", Crm.until(() -> reached(stages, "需求确定", R.id.doing)));
        Crm.tap(stages, "方案报价"); // two changes in a row
        Crm.tapDialog("确定");
        assertTrue("the stages passed done, the last current", stagesShown(stages, "方案报价"));
        stages.finish();
        assertNotNull(Crm.text(chance, "方案报价(60%)"));
        assertEquals(13, Crm.stored(servers, "/salecrm/customer/business").get(0).get("stage_id").getAsInt());
        Crm.tap(chance, "方案报价(60%)");
        Activity reopened = Crm.next(chance);
        assertTrue("the same, reopened", stagesShown(reopened, "方案报价"));
        Crm.tap(reopened, "需求确定"); // back a stage
        Crm.tapDialog("确定");
        assertTrue("moved back: the stage before done, the one reached current", stagesShown(reopened, "需求确定"));
        reopened.finish();
        Crm.tap(chance, "需求确定(30%)");
        Activity back = Crm.next(chance);
        assertTrue("the same, reopened", stagesShown(back, "需求确定"));
        back.finish();

        Crm.tap(chance, "联系人(0)");
        Crm.tap(chance, "添加联系人");
        Crm.tapDialog("新增");
        Activity contact = Crm.next(chance);
        Crm.type(contact, "请输入姓名", "Mei Chen");
        Crm.tap(contact, "保存");
        Crm.tapDialog("取消"); // not into the phone's own address book
        assertTrue(Crm.closed(contact));
        assertNotNull(Crm.text(chance, "联系人(1)"));
        assertNotNull(Crm.text(chance, "Mei Chen"));
        JsonObject ivy = new JsonObject(); // another of the customer's contacts, related to the chance from its picker
        ivy.addProperty("name", "Ivy Lau");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/contact", ivy);
        Crm.tap(chance, "添加联系人");
        Crm.tapDialog("关联客户联系人");
        Activity relate = Crm.next(chance);
        Crm.tap(relate, "Ivy Lau");
        assertTrue("the picked contact marked", Crm.picked(relate, "Ivy Lau", R.id.img_contact_select));
        Crm.menu(relate, R.id.crm_action_edit);
        assertTrue(Crm.closed(relate));
        assertNotNull(Crm.text(chance, "Ivy Lau"));
        Activity contacts = Crm.module(main, "crm.contact"); // the new contact's row names the chance's customer, as the related one's
        assertEquals("Eastbank Foundry", Crm.rowText(Crm.text(contacts, "Mei Chen"), R.id.tv_crm_contact_value2));
        assertEquals("Eastbank Foundry", Crm.rowText(Crm.text(contacts, "Ivy Lau"), R.id.tv_crm_contact_value2));

        for (String[] other : new String[][]{{"Cheese vats", "1"}, {"Old lead", null}}) { // at 初步接洽, the second in no process
            JsonObject posted = new JsonObject();
            posted.addProperty("name", other[0]);
            if (other[1] != null) {
                posted.addProperty("flow_id", Long.parseLong(other[1]));
            }
            posted.addProperty("stage_id", 11);
            AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", posted);
        }
        Activity list = Crm.module(main, "crm.business");
        assertNotNull(Crm.text(list, "Kiln order"));
        assertTrue("the stage strip folded once laid out", Crm.until(() -> list.findViewById(R.id.hsv_stage).getVisibility() == View.GONE));
        assertTrue(AppRun.reach(list.findViewById(R.id.rl_location_toggle)));
        list.findViewById(R.id.rl_location_toggle).performClick(); // the stage strip: the first process at its first stage
        assertTrue("the process's chances at its first stage", Crm.until(() -> CrmExtra.shown(list, "Kiln order") + CrmExtra.shown(list, "Old lead") == 0));
        assertNotNull(Crm.text(list, "Cheese vats"));
        assertTrue("the stage's head shows its win rate", AppRun.reach(Crm.text(list, "10%")));
        Crm.tap(list, "需求确定");
        assertTrue("the chances at the stage tapped", Crm.until(() -> CrmExtra.shown(list, "Cheese vats") == 0));
        assertTrue("the stage tapped marked", Crm.picked(list, "需求确定", R.id.lly_stage_middle));
        assertTrue("the stage tapped worded in another colour", Crm.text(list, "需求确定").getCurrentTextColor()
                != list.<android.widget.TextView>findViewById(R.id.tv_stage_start_content).getCurrentTextColor());
        assertNotNull(Crm.text(list, "Kiln order"));

        Activity chances = Crm.module(main, "crm.business"); // its rows selected, then one deleted from the footer
        Crm.longPress(chances, "Kiln order");
        assertTrue("the selection left", Crm.cancelSelection(chances));
        Crm.longPress(chances, "Kiln order");
        Crm.tap(chances, "Kiln order");
        Crm.tap(chances, "Cheese vats");
        assertNotNull("the bar counts each pick", Crm.text(chances, "已选2项"));
        Crm.tap(chances, "Cheese vats"); // and each pick undone
        assertNotNull(Crm.text(chances, "已选1项"));
        assertTrue("the picked chance marked", Crm.picked(chances, "Kiln order", R.id.biz_iv_select));
        assertTrue("转交 in reach", AppRun.reach(Crm.text(chances, "转交")));
        assertTrue("删除 in reach", AppRun.reach(Crm.text(chances, "删除")));
        Crm.tap(chances, "删除");
        Crm.tapDialog("确定");
        assertEquals("商机删除成功", CrmExtra.toast("商机删除成功"));
        assertEquals(2, Crm.stored(servers, "/salecrm/customer/business").size());
        Crm.longPress(chances, "Cheese vats"); // the deleted pick left with the selection
        assertNotNull(Crm.text(chances, "已选0项"));
        Crm.tap(chances, "全部选择"); // and select-all too: the reload after its delete keeps the list's own title
        Crm.tap(chances, "删除");
        Crm.tapDialog("确定");
        assertTrue("the list reloaded", Crm.until(() -> CrmExtra.shown(chances, "Cheese vats") == 0));
        assertEquals(0, CrmExtra.shown(chances, "已选0项"));
    }

    /** Whether the stage screen marks the stages of 初步接洽, 需求确定, 方案报价 before current done and current current, and no other way. */
    static boolean stagesShown(Activity stages, String current) throws InterruptedException {
        java.util.List<String> names = java.util.List.of("初步接洽", "需求确定", "方案报价");
        return Crm.until(() -> names.stream().allMatch(n -> reached(stages, n, R.id.complete) == names.indexOf(n) < names.indexOf(current)
                && reached(stages, n, R.id.doing) == n.equals(current)));
    }

    /** Whether the stage's row shows the mark (done or current) whole, once the rows are bound. */
    private static boolean reached(Activity stages, String stage, int mark) {
        return Crm.views(stages, v -> v instanceof android.widget.TextView && stage.equals(((android.widget.TextView) v).getText().toString())).stream()
                .map(name -> ((View) name.getParent()).<View>findViewById(mark)).anyMatch(m -> m != null && m.isShown() && AppRun.reach(m));
    }

}
