package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * An approval another user sent me and then Dan, opened from the approvals home's "waiting for me" list, is
 * rejected with a reason (none refused); the server holds it rejected and the count goes down; reopened,
 * the whole approval reads 已驳回 and its flow my step 已驳回 with the reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ApprovalRejectTest {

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
    public void rejectedWithAReasonLeavesTheWaitingCount() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long id = OaRun.approval(servers, "Travel to Lyon", null, ApprovalUtils.getUserId(), OaRun.other(servers)).get("id").getAsLong();
        Activity home = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(main, "approve")).setup().get();
        TextView waitingCount = home.findViewById(R.id.tv_need_apprvoal_count);
        OaRun.until(() -> "1".equals(waitingCount.getText().toString()), 20000);
        assertEquals("1", waitingCount.getText().toString());

        StockRun.press(home.findViewById(R.id.ll_wait_for_approval));
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(home, 20000)).setup().get();
        OaRun.until(() -> OaRun.rowTitled(list.findViewById(R.id.animatedExpand), "Bea Sender的Travel to Lyon") != null, 20000);
        View row = OaRun.rowTitled(list.findViewById(R.id.animatedExpand), "Bea Sender的Travel to Lyon");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        StockRun.press(row);
        Intent detailIntent = AppRun.nextScreen(list, 20000);
        Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, detailIntent).setup().get();
        View bottom = detail.findViewById(R.id.ll_approval_detail_bottom);
        OaRun.until(() -> OaRun.rowTitled(bottom, "驳回") != null && OaRun.rowTitled(bottom, "驳回").isShown(), 20000);

        StockRun.press(OaRun.rowTitled(bottom, "驳回"));
        OaRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure) != null, 20000);
        Dialog reason = ShadowDialog.getLatestDialog();
        StockRun.press(reason.findViewById(R.id.tv_dialog_sure));
        OaRun.until(() -> "请填写原因".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_dialog_content)).setText("Over budget");
        StockRun.press(reason.findViewById(R.id.tv_dialog_sure));
        OaRun.until(() -> status(id) == 3 && waitingCount.getVisibility() == View.GONE, 20000);

        JsonObject held = AppRun.serverGet(ApprovalUtils.getApproveBaseUrl() + "/Approve/" + id);
        assertEquals(3, held.get("status").getAsInt());
        assertEquals(View.GONE, waitingCount.getVisibility());
        assertTrue(OaRun.until(() -> OaRun.rowTitled(list.findViewById(R.id.animatedExpand), "Bea Sender的Travel to Lyon") != null, 20000));
        OaRun.tapRow(list.findViewById(R.id.animatedExpand), "Bea Sender的Travel to Lyon");
        Activity again = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
        TextView state = again.findViewById(R.id.tv_know_result);
        assertTrue(OaRun.until(() -> "已驳回".equals(state.getText().toString())
                && OaRun.rowTitled(again.findViewById(R.id.rc_approval_detail), "已驳回:Over budget") != null, 20000));
    }

    private static int status(long id) {
        try {
            return AppRun.serverGet(ApprovalUtils.getApproveBaseUrl() + "/Approve/" + id).get("status").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
