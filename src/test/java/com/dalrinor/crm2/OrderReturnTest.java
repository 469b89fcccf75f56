package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
 * On an approved order opened from the order list, a refund goes through 下一步 and its approval to
 * the server and is listed on its tab (dated today, with the order's number); a return from the
 * order's 更多 → 退单 with its date is stored and the order list shows its return in approval; once Wang, on his
 * phone, agrees to both in 待我审批, the order reads 退单.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class OrderReturnTest {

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
    public void refundAndReturnOnAnOrder() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000031", "secret", "Wang", "wang"); // the approver
        Main2Activity main = Crm.main(servers, "13800000032", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        long id = Crm.approvedOrder(servers, customer, 30000);

        Activity orders = Crm.module(main, "crm.order");
        Crm.tap(orders, "Eastbank Foundry");
        Activity detail = Crm.next(orders);
        assertNotNull(Crm.text(detail, "30,000.00"));

        Crm.tap(detail, "新建退款");
        Activity refund = Crm.next(detail);
        Crm.type(refund, "请输入退款金额", "1000");
        Crm.tap(refund, "下一步");
        Crm.approve(Crm.next(refund), "Wang");
        assertTrue(Crm.closed(refund));
        Crm.tap(detail, "退款");
        assertNotNull(Crm.text(detail, "退款金额 1,000.00"));
        TextView refundRow = Crm.text(detail, "退款金额 1,000.00");
        assertEquals("the server dates the refund", "退款时间 " + new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()),
                Crm.rowText(refundRow, R.id.tv_create_time));
        assertEquals("所属订单 " + Crm.stored(servers, "/salecrm/customer/order").get(0).get("order_no").getAsString(),
                Crm.rowText(refundRow, R.id.tv_owner_order));

        Crm.menu(detail, R.id.crm_order_edit);
        Crm.tapDialog("退单");
        Activity back = Crm.next(detail);
        Crm.tap(back, "退单日期");
        Crm.tapDialog("确定");
        Crm.tap(back, "下一步");
        Crm.approve(Crm.next(back), "Wang");
        assertTrue(Crm.closed(back));
        assertTrue(Crm.stored(servers, "/salecrm/customer/order/" + id + "/returned").get(0).get("returned_time").getAsLong() > 0);
        detail.finish();
        assertNotNull(Crm.text(orders, "退单审批中"));
        Crm.agree("13800000031", "Lin的退款", "Lin的退单");
        assertNotNull("agreed, the order reads 退单", Crm.text(Crm.module(AppRun.main("13800000032", "secret"), "crm.order"), "退单"));
    }
}
