package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.sale.controller.ui.activity.NormalCustomerDetailActivity;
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
 * A customer import (done on the company's web side) ends with a CRM notice from the secretary
 * (source type 9001); the salesperson opens it from 消息 → 小秘书 → its system notices and sees the
 * import's log: each row that was not imported, with its row number and reason. A notice about a
 * customer (source type 9003) opens the customer's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerImportLogTest {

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
    public void importNoticeOpensTheImportLog() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("toUserId", AppRun.serverLogin(servers.getServerUrl(), "13800000401", "secret").get("id").getAsLong());
        notice.addProperty("secretaryId", "77");
        notice.addProperty("moduleType", 9000);
        notice.addProperty("sourceType", 9001);
        notice.addProperty("notifyType", 1);
        notice.addProperty("isRead", 0);
        notice.addProperty("title", "客户导入");
        notice.addProperty("content", "客户导入完成，2 行未导入");
        notice.addProperty("extra", "{\"id\":77}");
        notice.addProperty("insertTime", 1790000000000L);
        notice.addProperty("updateTime", 1790000000000L);
        AppRun.serverPost(servers.getServerUrl() + "/Secretary/Message", notice);
        JsonObject failed = new JsonObject();
        failed.addProperty("import_id", 77);
        failed.addProperty("value", "Harbour Tea Traders");
        failed.addProperty("row_no", 2);
        failed.addProperty("reason", "客户名称重复");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/import/log", failed);
        failed.addProperty("value", "Quayside Rope Works");
        failed.addProperty("row_no", 5);
        failed.addProperty("reason", "手机号码格式有误");
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/import/log", failed);

        Main2Activity main = Crm.main(servers, "13800000401", "Lin");
        notice.addProperty("secretaryId", "78"); // a notice about a customer (9003)
        notice.addProperty("sourceType", 9003);
        notice.addProperty("title", "客户转交");
        notice.addProperty("content", "Ferry Road Bakery 已转交给你");
        notice.addProperty("extra", "{\"id\":" + Crm.serverCustomer(servers, "Ferry Road Bakery", UserManager.getInstance().getLoginUser().getId()) + "}");
        AppRun.serverPost(servers.getServerUrl() + "/Secretary/Message", notice);
        CrmExtra.tapRow(main, "客户导入完成，2 行未导入");
        Activity secretary = Crm.next(main);
        Crm.tap(secretary, "客户导入完成，2 行未导入");
        Activity notices = Crm.next(secretary);
        Crm.tap(notices, "客户导入");
        Activity permission = Crm.next(notices);
        Activity log = Crm.next(permission);
        assertNotNull(Crm.text(log, "Harbour Tea Traders"));
        assertNotNull(Crm.text(log, "行数 2"));
        assertNotNull(Crm.text(log, "客户名称重复"));
        assertNotNull("each row as high as its texts: the second shows too", Crm.text(log, "Quayside Rope Works"));
        assertNotNull(Crm.text(log, "行数 5"));

        ((RecyclerView) notices.findViewById(R.id.notify_data_recycler_view)).scrollToPosition(1); // the second notice
        Crm.tap(notices, "客户转交");
        assertEquals("the customer opens in its detail", NormalCustomerDetailActivity.class, Crm.next(Crm.next(Crm.next(notices))).getClass());
    }
}
