package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * An approval of mine that nobody has handled yet, opened from "my approvals", is withdrawn from
 * its menu ("no" at the question keeps it); the server holds it withdrawn and the list shows it so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ApprovalWithdrawTest {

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
    public void withdrawnApprovalIsHeldWithdrawn() throws Exception {
        String boss = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Boss", "bea").get("id").getAsString();
        String me = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("id").getAsString();
        JsonObject mine = new JsonObject();
        mine.addProperty("uid", me);
        mine.addProperty("form_id", 41);
        mine.addProperty("status", 1);
        mine.add("approve_info", JsonParser.parseString("[{\"uid\":\"" + boss + "\",\"status\":1}]"));
        mine.add("cc_user", JsonParser.parseString("[]"));
        long id = AppRun.serverPost(servers.getServerUrl() + "/Approve/Approve", mine).get("id").getAsLong();
        Main2Activity main = AppRun.main("13800000001", "secret1");

        Intent myApprovals = AppRun.workModule(main, "approve.my_approve");
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, myApprovals).setup().get();
        OaRun.idle(1500);
        OaRun.tapRow(list.findViewById(R.id.animatedExpand), "我的请假");
        Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 1000)).setup().get();
        OaRun.idle(1500);

        for (String answer : new String[]{"否", "是"}) {
            ((ViewGroup) detail.findViewById(R.id.custom_items_view)).getChildAt(0).performClick();
            OaRun.idle(200);
            Dialog menu = ShadowDialog.getLatestDialog();
            ListView items = OaRun.find(menu.getWindow().getDecorView(), ListView.class);
            View withdraw = OaRun.rowTitled(items, "撤回");
            items.performItemClick(withdraw, items.getPositionForView(withdraw), 0);
            OaRun.idle(200);
            OaRun.rowTitled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), answer).performClick();
            OaRun.idle(1000);
            assertEquals("否".equals(answer) ? 1 : 5,
                    AppRun.serverGet(ApprovalUtils.getApproveBaseUrl() + "/Approve/" + id).get("status").getAsInt());
        }
        list.findViewById(R.id.animatedExpand).requestLayout();
        OaRun.idle(500);
        assertNotNull(OaRun.rowTitled(list.findViewById(R.id.animatedExpand), "已撤回"));
    }
}
