package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
 * A customer opened from the customer list (a first tap only marks its row, a second opens it)
 * shows its name and owner, its follow-up and its business chance in their tabs, and its log.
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
        Main2Activity main = Crm.main(servers, "13800000071", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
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
    }
}
