package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.oa.model.bean.MyApprovalListBean;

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
 * An approval waiting for me, opened from the approvals home's "waiting for me" list, is agreed to;
 * the server holds it passed and the open list shows it once under 已处理 (the app syncs twice after
 * an agree, and both answers carry the change).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ApprovalAgreeTest {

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
    public void agreedIsListedOnceUnderHandled() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long id = OaRun.sendApproval(servers, "Travel to Lyon", true, false).get("id").getAsLong();
        Activity home = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(main, "approve")).setup().get();
        TextView waiting = home.findViewById(R.id.tv_need_apprvoal_count);
        assertTrue(OaRun.until(() -> "1".equals(waiting.getText().toString()), 20000));
        StockRun.press(home.findViewById(R.id.ll_wait_for_approval));
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(home, 20000)).setup().get();
        ExpandableListView rows = list.findViewById(R.id.animatedExpand);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(rows, "Bea Sender的Travel to Lyon") != null, 20000));
        OaRun.tapRow(rows, "Bea Sender的Travel to Lyon");
        Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
        View bottom = detail.findViewById(R.id.ll_approval_detail_bottom);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(bottom, "同意") != null && OaRun.rowTitled(bottom, "同意").isShown(), 20000));
        // the head: the applicant and the approval's state; the 审批流程 page under it, slid up, shows the flow, my row waiting, whole at rest
        View head = detail.findViewById(R.id.rl_detail_head);
        TextView applicant = detail.findViewById(R.id.tv_user_name);
        TextView state = detail.findViewById(R.id.tv_know_result);
        RecyclerView flow = detail.findViewById(R.id.rc_approval_detail);
        assertTrue(OaRun.until(() -> "Bea Sender".equals(applicant.getText().toString()) && state.length() > 0
                && approverRow(flow, "13800000001") != null, 20000));
        OaRun.idle(200); // laid out anew with what it shows
        assertEquals("待审批", state.getText().toString());
        assertTrue(within(head, applicant));
        assertTrue(within(head, state));
        OaRun.slideUp(detail); // the form above it slid away, as a user reads on
        View approver = approverRow(flow, "13800000001");
        assertEquals(0, approver.getTop()); // the page begins with the first approver, no blank header above it
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(approver.getGlobalVisibleRect(shown) && shown.height() == approver.getHeight());
        assertTrue(AppRun.reach(approver.findViewById(R.id.tv_workflow_name)));
        // each answer the app gets after the agree reloads the open list; count the loads that show 已处理
        int[] handledShown = {0};
        rows.getExpandableListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                ExpandableListAdapter groups = rows.getExpandableListAdapter();
                for (int g = 0; g < groups.getGroupCount(); g++) {
                    handledShown[0] += "已处理".equals(((MyApprovalListBean) groups.getGroup(g)).getGroupname()) ? 1 : 0;
                }
            }
        });
        StockRun.press(OaRun.rowTitled(bottom, "同意"));
        StockRun.press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(OaRun.until(() -> handledShown[0] >= 2 && !rows.isLayoutRequested(), 20000));

        assertEquals(4, AppRun.serverGet(servers.getServerUrl() + "/Approve/Approve/" + id).get("status").getAsInt());
        assertNotNull(OaRun.rowTitled(rows, "已处理"));
        assertEquals(1, count(rows, "Bea Sender的Travel to Lyon"));
    }

    /** The flow's row of the approver with the name, or null. */
    private static View approverRow(RecyclerView flow, String name) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView shown = flow.getChildAt(i).findViewById(R.id.tv_workflow_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return flow.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the view lies whole inside the container's box on the screen. */
    private static boolean within(View container, View view) {
        android.graphics.Rect box = new android.graphics.Rect();
        android.graphics.Rect shown = new android.graphics.Rect();
        return container.getGlobalVisibleRect(box) && view.getGlobalVisibleRect(shown) && box.contains(shown);
    }

    /** How many text views under the view show the text. */
    static int count(View view, String text) {
        int n = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }
}
