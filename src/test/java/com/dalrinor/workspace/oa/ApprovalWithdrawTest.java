package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
 * Its form (the company's 通用审批) lets its approvals be deleted: 删除 from the same menu removes it
 * from the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
    public void withdrawnApprovalIsHeldWithdrawnThenDeleted() throws Exception {
        String boss = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Boss", "bea").get("id").getAsString();
        String token = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("token").getAsString();
        JsonObject mine = JsonParser.parseString("{\"form_id\":43,\"approve_user\":[\"" + boss + "\"],\"cc_user\":[]}").getAsJsonObject();
        long id = OaRun.send("POST", servers.getServerUrl() + "/Approve/Approve", mine, token).get("id").getAsLong();
        String held = servers.getServerUrl() + "/Approve/Approve?id=" + id;
        Main2Activity main = AppRun.main("13800000001", "secret1");

        Intent myApprovals = AppRun.workModule(main, "approve.my_approve");
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, myApprovals).setup().get();
        View rows = list.findViewById(R.id.animatedExpand);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(rows, "我的通用审批") != null, 20000));
        OaRun.tapRow(rows, "我的通用审批");
        Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
        TextView status = detail.findViewById(R.id.tv_know_result);
        assertTrue(OaRun.until(() -> "待审批".equals(status.getText().toString()), 20000));

        menu(detail, "撤回", "否");
        assertEquals(1, answer(held).getAsJsonObject("data").get("status").getAsInt());
        menu(detail, "撤回", "是");
        assertTrue(OaRun.until(() -> "已撤回".equals(status.getText().toString()), 20000));
        assertEquals(5, answer(held).getAsJsonObject("data").get("status").getAsInt());
        assertTrue(OaRun.until(() -> OaRun.rowTitled(rows, "已撤回") != null, 20000));

        menu(detail, "删除", "是");
        assertTrue(OaRun.until(() -> detail.isFinishing() && OaRun.rowTitled(rows, "我的通用审批") == null, 20000));
        assertEquals(404, answer(held).get("code").getAsInt());
    }

    /** 作废 with a reason, offered to the applicant: the reopened detail reads 已作废 and the reason. */
    @Test
    public void voidedApprovalIsHeldVoidedWithItsReason() throws Exception {
        String token = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("token").getAsString();
        OaRun.send("POST", servers.getServerUrl() + "/Approve/Approve", JsonParser.parseString("{\"form_id\":43,\"approve_user\":[],\"cc_user\":[]}").getAsJsonObject(), token);
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.workModule(AppRun.main("13800000001", "secret1"), "approve.my_approve")).setup().get();
        View rows = list.findViewById(R.id.animatedExpand);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(rows, "我的通用审批") != null, 20000));
        for (int open = 0; open < 2; open++) {
            OaRun.tapRow(rows, "我的通用审批");
            Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
            TextView status = detail.findViewById(R.id.tv_know_result);
            if (open == 1) { // reopened
                assertTrue(OaRun.until(() -> "已作废".equals(status.getText().toString()), 20000));
                assertEquals("not needed any more", ((TextView) detail.findViewById(R.id.tv_zuofei_reason)).getText().toString());
                break;
            }
            assertTrue(OaRun.until(() -> "待审批".equals(status.getText().toString()), 20000));
            OaRun.menuItem(detail, "作废");
            View reason = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((android.widget.EditText) reason.findViewById(R.id.et_dialog_content)).setText("not needed any more");
            StockRun.press(reason.findViewById(R.id.tv_dialog_sure));
            assertTrue(OaRun.until(detail::isFinishing, 20000));
        }
    }

    /** Opens the detail's menu, picks the item and gives the answer to its question. */
    private static void menu(Activity detail, String item, String answer) throws InterruptedException {
        StockRun.press(((ViewGroup) detail.findViewById(R.id.custom_items_view)).getChildAt(0));
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = OaRun.find(menu.getWindow().getDecorView(), ListView.class);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(items, item) != null, 20000));
        View row = OaRun.rowTitled(items, item);
        StockRun.pressItem(items, row);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(OaRun.until(() -> OaRun.rowTitled(question.getWindow().getDecorView(), answer) != null, 20000));
        StockRun.press(OaRun.rowTitled(question.getWindow().getDecorView(), answer));
    }

    /** The server's whole answer ({code, msg, data}) at the address, as another user's app reads it. */
    private static JsonObject answer(String url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
