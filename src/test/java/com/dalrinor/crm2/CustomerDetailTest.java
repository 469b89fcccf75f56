package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.application.AppSessionManager;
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
 * A customer opened from the customer list (a first tap only marks its row, a second opens it)
 * shows its name and owner, its follow-up and its business chance in their tabs, and its log. Its only
 * 参与人 unticked in 设置参与人 leaves none (暂无), and the colleague's 我参与的客户, on her
 * phone, no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerDetailTest {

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
    public void detailShowsTheCustomerItsChancesFollowUpsAndLog() throws Exception {
        String wen = AppRun.serverUser(servers.getServerUrl(), "13800000072", "secret", "Wen", "wen").get("id").getAsString();
        Main2Activity main = Crm.main(servers, "13800000071", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        JsonObject partner = new JsonObject(); // another of Lin's customers that Wen takes part in
        partner.addProperty("cooperator_ids", wen);
        Crm.serverPut(servers, "/salecrm/customer/" + Crm.serverCustomer(servers, "Quarry Lane Press", UserManager.getInstance().getLoginUser().getId()), partner);
        JsonObject addOwner = new JsonObject(); // a service owner may be added
        addOwner.addProperty("add_owner", 1);
        Crm.serverPut(servers, "/salecrm/customer/" + customer, addOwner);
        JsonObject chance = new JsonObject();
        chance.addProperty("name", "Kiln order");
        chance.addProperty("flow_id", 1);
        chance.addProperty("expected_money", 12000);
        chance.addProperty("expected_time", 1800000000000L);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/business", chance);
        JsonObject followUp = new JsonObject();
        followUp.addProperty("content", "Called about the kiln");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/" + customer + "/activity", followUp);

        Activity list = Crm.module(main, "crm.customer");
        Crm.tap(list, "Eastbank Foundry");
        assertNull(Crm.started(list));
        Activity detail = Crm.openRow(list, "Eastbank Foundry");

        assertNotNull(Crm.text(detail, "Eastbank Foundry"));
        TextView owners = detail.findViewById(R.id.tv_owner_name);
        Crm.until(() -> "Lin(销售)/暂无(客服)".equals(owners.getText().toString()));
        assertEquals("Lin(销售)/暂无(客服)", owners.getText().toString());
        assertNotNull(Crm.text(detail, "Called about the kiln"));
        Crm.tap(detail, "商机(1)");
        assertNotNull(Crm.text(detail, "Kiln order"));
        assertNotNull(Crm.text(detail, "标准销售流程/初步接洽"));
        ((RecyclerView) detail.findViewById(R.id.rv_crm_customer_detail_fragment_head)).scrollToPosition(6);
        Crm.tap(detail, "日志");
        assertNotNull(Crm.text(detail, "新建客户"));

        Crm.tap(detail, "更多"); // Wen made its service owner and its cooperator: the header names her, on the reload and reopened
        Crm.tapDialog("设置客服负责人");
        Crm.tap(Crm.next(detail), "Wen");
        assertEquals("客服负责人添加成功", CrmExtra.toast("客服负责人添加成功"));
        Crm.tap(detail, "更多");
        Crm.tapDialog("设置参与人");
        Activity users = Crm.next(detail);
        Crm.tap(users, "Wen");
        Crm.tap(users, "确定");
        TextView cooperators = detail.findViewById(R.id.tv_cooperator_name);
        assertTrue(Crm.until(() -> "Lin(销售)/Wen(客服)".equals(owners.getText().toString())));
        assertTrue(Crm.until(() -> "Wen".equals(cooperators.getText().toString())));
        detail.finish();
        Activity again = Crm.openRow(list, "Eastbank Foundry");
        assertNotNull(Crm.text(again, "Lin(销售)/Wen(客服)"));
        assertEquals("Wen", ((TextView) again.findViewById(R.id.tv_cooperator_name)).getText().toString());

        Crm.tap(again, "更多"); // Wen, the only one, unticked: none left, also on Wen's phone
        Crm.tapDialog("设置参与人");
        Activity untick = Crm.next(again);
        Crm.tap(untick, "Wen");
        Crm.tap(untick, "确定");
        assertTrue(Crm.until(() -> "暂无".equals(((TextView) again.findViewById(R.id.tv_cooperator_name)).getText().toString())));
        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: Wen logs in on her phone
        Activity hers = Crm.module(AppRun.main("13800000072", "secret"), "crm.customer");
        AppRun.tap(hers.findViewById(R.id.toolbar_title_view));
        CrmExtra.tapPopup("我参与的客户");
        assertNotNull(Crm.text(hers, "Quarry Lane Press"));
        assertEquals("no longer taking part in it", 0, CrmExtra.shown(hers, "Eastbank Foundry"));
    }
}
