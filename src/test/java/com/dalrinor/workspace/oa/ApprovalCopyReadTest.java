package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * Copies another user sent me are listed under "copied to me"; one opened is logged read at the
 * server and counts no more when the approvals home is opened again.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ApprovalCopyReadTest {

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
    public void readCopyCountsNoMore() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long id = OaRun.sendApproval(servers, "Team lunch", false, true).get("id").getAsLong();
        OaRun.sendApproval(servers, "Laptop", false, true);
        Activity home = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(main, "approve")).setup().get();
        TextView copyCount = home.findViewById(R.id.tv_copy_apprvoal_count);
        OaRun.until(() -> "2".equals(copyCount.getText().toString()), 20000);
        assertEquals("2", copyCount.getText().toString());

        StockRun.press(home.findViewById(R.id.ll_copy_to_me));
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(home, 20000)).setup().get();
        OaRun.until(() -> OaRun.rowTitled(list.findViewById(R.id.animatedExpand), "Bea Sender的Laptop") != null
                && OaRun.rowTitled(list.findViewById(R.id.animatedExpand), "Bea Sender的Team lunch") != null, 20000);
        assertNotNull(OaRun.rowTitled(list.findViewById(R.id.animatedExpand), "Bea Sender的Laptop"));
        OaRun.tapRow(list.findViewById(R.id.animatedExpand), "Bea Sender的Team lunch");
        Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup();
        OaRun.until(() -> readLog().size() > 0, 20000);

        assertEquals(String.valueOf(id), readLog().get(0)
                .getAsJsonObject().get("approve_id").getAsString());
        Activity again = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(main, "approve")).setup().get();
        OaRun.until(() -> "1".equals(((TextView) again.findViewById(R.id.tv_copy_apprvoal_count)).getText().toString()), 20000);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_copy_apprvoal_count)).getText().toString());
    }

    /**
     * 抄送 on my approval: the reopened detail's 抄送 preselects Cai, and Cai's 抄送我的 lists it. It runs last
     * (the class's order by name): the app keeps Cai's login in its managers.
     */
    @Test
    public void theCopiedUserIsKept() throws Exception {
        String cai = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Cai", "cai").get("id").getAsString();
        String token = AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "Bea Me", "bea").get("token").getAsString();
        OaRun.send("POST", servers.getServerUrl() + "/Approve/Approve", com.google.gson.JsonParser.parseString("{\"form_id\":43,\"approve_user\":[\""
                + cai + "\"],\"cc_user\":[]}").getAsJsonObject(), token);
        com.dalrinor.workspace.oa.ApprovalManager.getInstance(); // my phone: none of the last test's approvals
        Main2Activity main = OaRun.phone("13800000001", "secret1");
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.workModule(main, "approve.my_approve")).setup().get();
        View rows = list.findViewById(R.id.animatedExpand);
        for (int open = 0; open < 2; open++) {
            OaRun.until(() -> OaRun.rowTitled(rows, "我的通用审批") != null, 20000); // each pass: the list reloads after 抄送
            OaRun.tapRow(rows, "我的通用审批");
            Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
            OaRun.until(() -> "待审批".equals(((TextView) detail.findViewById(R.id.tv_know_result)).getText().toString()), 20000);
            OaRun.menuItem(detail, "抄送");
            if (open == 0) {
                OaRun.pickUsers(detail, "Cai");
                OaRun.until(() -> "操作成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20000);
            } else { // reopened: Cai preselected
                Activity picker = Robolectric.buildActivity(com.dalrinor.user.controller.activity.UserCheckedActivity.class, AppRun.nextScreen(detail, 20000)).setup().get();
                OaRun.until(() -> ((TextView) picker.findViewById(R.id.tv_content)).getText().toString().contains("1人"), 20000);
                assertTrue(((TextView) picker.findViewById(R.id.tv_content)).getText().toString().contains("1人"));
            }
        }

        Activity home = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(OaRun.phone("13800000002", "secret2"), "approve")).setup().get(); // Cai's phone
        StockRun.press(home.findViewById(R.id.ll_copy_to_me));
        Activity copies = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(home, 20000)).setup().get();
        OaRun.until(() -> OaRun.rowTitled(copies.findViewById(R.id.animatedExpand), "Bea Me的通用审批") != null, 20000);
        assertNotNull(OaRun.rowTitled(copies.findViewById(R.id.animatedExpand), "Bea Me的通用审批"));
    }

    private com.google.gson.JsonArray readLog() {
        try {
            return OaRun.serverList(servers.getServerUrl() + "/Approve/ReadLog");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
