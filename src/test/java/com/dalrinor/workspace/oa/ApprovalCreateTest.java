package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.form.view.itemView.FormDateFieldView;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCreateActivity;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * A leave approval typed into its form from the approvals home: refused with its required fields
 * empty, then with an approver (of three picked, two removed by their rows' delete at 360x640 dp) and a copy
 * chosen it is sent, and it is in "my approvals".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ApprovalCreateTest {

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
    @Config(qualifiers = "w360dp-h640dp")
    public void sentLeaveIsInMyApprovals() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Boss", "bea");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "Cai Copy", "cai");
        AppRun.serverUser(servers.getServerUrl(), "13800000004", "secret4", "Dan Extra", "dan");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(main, "approve")).setup().get();
        // the types page's link to the leave form
        WebView page = home.findViewById(R.id.webView);
        OaRun.until(() -> Shadows.shadowOf(page).getWebViewClient() != null, 20000);
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://workbench.example/?m=approve.write&form_id=41");
        Intent create = AppRun.nextScreen(home, 20000);
        Activity form = Robolectric.buildActivity(ApprovalCreateActivity.class, create).setup().get();
        View screen = form.getWindow().getDecorView();
        OaRun.until(() -> OaRun.rowTitled(screen, "提交") != null && OaRun.rowTitled(screen, "事假") != null
                && OaRun.rowTitled(screen, "结束时间") != null && screen.findViewById(R.id.et_content) != null, 20000); // the form's fields

        View submit = OaRun.rowTitled(screen, "提交");
        StockRun.press(submit);
        OaRun.until(() -> OaRun.rowTitled(screen, "请假类型不能为空") != null, 20000);
        assertNull(AppRun.nextScreen(form, 100));
        assertEquals(View.VISIBLE, OaRun.rowTitled(screen, "请假类型不能为空").getVisibility());

        StockRun.press(OaRun.rowTitled(screen, "事假"));
        for (String time : new String[]{"开始时间", "结束时间"}) {
            View field = OaRun.rowTitled(screen, time);
            while (!(field instanceof FormDateFieldView)) {
                field = (View) field.getParent();
            }
            StockRun.press(field);
            StockRun.press(OaRun.rowTitled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        }
        ((EditText) screen.findViewById(R.id.et_content)).setText("Family visit");
        StockRun.press(submit);
        Intent verifyIntent = AppRun.nextScreen(form, 20000);
        assertEquals(ShenPiVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());
        Activity verify = Robolectric.buildActivity(ShenPiVerifyActivity.class, verifyIntent).setup().get();
        OaRun.until(() -> (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()), 20000); // its default approvers asked for
        StockRun.press(verify.findViewById(R.id.tv_kaishishenpi));
        OaRun.until(() -> "未添加审批人".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("未添加审批人", ShadowToast.getTextOfLatestToast());
        // three approvers picked: each row's delete is reached and removes its approver, and 添加审批人 stays reached
        View addApprover = verify.findViewById(R.id.tv_add_verify_more);
        StockRun.press(addApprover);
        OaRun.pickUsers(verify, "Bea Boss", "Cai Copy", "Dan Extra");
        RecyclerView approvers = verify.findViewById(R.id.rc_approval_verify_detail);
        OaRun.until(() -> approvers.getAdapter().getItemCount() == 3, 20000);
        for (String gone : new String[]{"Dan Extra", "Cai Copy"}) {
            View row = OaRun.rowTitled(approvers, gone);
            while (row.getParent() != approvers) {
                row = (View) row.getParent();
            }
            View delete = row.findViewById(R.id.tv_workflow_delete);
            StockRun.press(delete);
            OaRun.idle(300);
            assertNull(OaRun.rowTitled(approvers, gone));
        }
        assertEquals(1, approvers.getAdapter().getItemCount());
        assertTrue(AppRun.reach(addApprover));
        StockRun.press(verify.findViewById(R.id.tv_add_copy));
        OaRun.pickUsers(verify, "Cai Copy");
        StockRun.press(verify.findViewById(R.id.tv_kaishishenpi));

        Intent previewIntent = AppRun.nextScreen(verify, 20000);
        Activity preview = Robolectric.buildActivity(ApprovalDetailActivity.class, previewIntent).setup().get();
        OaRun.until(() -> preview.findViewById(R.id.tv_submit).isShown() && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()), 20000);
        StockRun.press(preview.findViewById(R.id.tv_submit));
        OaRun.until(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        StockRun.press(home.findViewById(R.id.ll_my_approval));
        Intent mine = AppRun.nextScreen(home, 20000);
        assertEquals(MyApprovalActivity.class.getName(), mine.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, mine).setup().get();
        ExpandableListView rows = list.findViewById(R.id.animatedExpand);
        OaRun.until(() -> OaRun.rowTitled(rows, "我的请假") != null, 20000);
        assertNotNull(OaRun.rowTitled(rows, "我的请假"));
    }
}
