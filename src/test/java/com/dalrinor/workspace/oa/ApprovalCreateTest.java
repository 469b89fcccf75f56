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
import android.widget.TextView;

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
 * empty, then with two approvers (of three picked, one removed by its row's delete at 360x640 dp) and a copy
 * chosen it is sent, and it is in "my approvals". Its first approver copies it to Eve (⋮ → 抄送); I edit it
 * (⋮ → 编辑 → 提交) and Eve still finds it in 抄送给我. Each approver in turn, logged in on his phone, finds it
 * in 待我审批 (counted), reads its form's fields and agrees; then mine reads 已通过.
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
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "Ann Applicant", "ann");
        AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Boss", "bea");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "Cai Copy", "cai");
        AppRun.serverUser(servers.getServerUrl(), "13800000004", "secret4", "Dan Extra", "dan");
        AppRun.serverUser(servers.getServerUrl(), "13800000006", "secret6", "Eve Extra", "eve");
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
        // three approvers picked: a row's delete is reached and removes its approver, and 添加审批人 stays reached
        View addApprover = verify.findViewById(R.id.tv_add_verify_more);
        StockRun.press(addApprover);
        OaRun.pickUsers(verify, "Bea Boss", "Cai Copy", "Dan Extra");
        RecyclerView approvers = verify.findViewById(R.id.rc_approval_verify_detail);
        OaRun.until(() -> approvers.getAdapter().getItemCount() == 3, 20000);
        View row = OaRun.rowTitled(approvers, "Cai Copy");
        while (row.getParent() != approvers) {
            row = (View) row.getParent();
        }
        StockRun.press(row.findViewById(R.id.tv_workflow_delete));
        OaRun.idle(300);
        assertNull(OaRun.rowTitled(approvers, "Cai Copy"));
        assertEquals(2, approvers.getAdapter().getItemCount());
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

        // Bea, its first approver, copies it to Eve (⋮ → 抄送); then I edit it (⋮ → 编辑 → 提交): Eve still finds it in 抄送给我
        Activity beas = asked("13800000002", "secret2");
        OaRun.menuItem(beas, "抄送");
        OaRun.pickUsers(beas, "Eve Extra");
        assertTrue(OaRun.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        Activity mineAgain = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.workModule(OaRun.phone("13800000001", "secret1"), "approve.my_approve")).setup().get();
        OaRun.until(() -> OaRun.rowTitled(mineAgain.findViewById(R.id.animatedExpand), "我的请假") != null, 20000);
        OaRun.tapRow(mineAgain.findViewById(R.id.animatedExpand), "我的请假");
        Activity myLeave = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(mineAgain, 20000)).setup().get();
        OaRun.until(() -> "待审批".equals(((TextView) myLeave.findViewById(R.id.tv_know_result)).getText().toString()), 20000);
        OaRun.menuItem(myLeave, "编辑");
        Activity edit = Robolectric.buildActivity(ApprovalCreateActivity.class, AppRun.nextScreen(myLeave, 20000)).setup().get();
        OaRun.until(() -> OaRun.rowTitled(edit.getWindow().getDecorView(), "提交") != null, 20000);
        StockRun.press(OaRun.rowTitled(edit.getWindow().getDecorView(), "提交"));
        Activity reverify = Robolectric.buildActivity(ShenPiVerifyActivity.class, AppRun.nextScreen(edit, 20000)).setup().get();
        StockRun.press(reverify.findViewById(R.id.tv_kaishishenpi));
        Activity resend = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(reverify, 20000)).setup().get();
        OaRun.until(() -> resend.findViewById(R.id.tv_submit).isShown() && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()), 20000);
        StockRun.press(resend.findViewById(R.id.tv_submit));
        assertTrue(OaRun.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        Activity eve = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(OaRun.phone("13800000006", "secret6"), "approve")).setup().get();
        StockRun.press(eve.findViewById(R.id.ll_copy_to_me));
        Activity copies = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(eve, 20000)).setup().get();
        assertTrue("Eve's 抄送给我", OaRun.until(() -> OaRun.rowTitled(copies.findViewById(R.id.animatedExpand), "Ann Applicant的请假") != null, 20000));

        for (String[] approver : new String[][]{{"13800000002", "secret2"}, {"13800000004", "secret4"}}) { // Bea, then Dan
            Activity detail = asked(approver[0], approver[1]);
            View bottom = detail.findViewById(R.id.ll_approval_detail_bottom);
            assertTrue(approver[0] + " reads what he approves", OaRun.until(() -> OaRun.rowTitled(detail.getWindow().getDecorView(), "Family visit") != null, 20000));
            StockRun.press(OaRun.rowTitled(bottom, "同意"));
            StockRun.press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
            assertTrue(OaRun.until(() -> "已同意".equals(((TextView) detail.findViewById(R.id.tv_agree)).getText().toString()), 20000));
        }
        Activity again = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.workModule(OaRun.phone("13800000001", "secret1"), "approve.my_approve")).setup().get(); // mine again
        assertTrue(OaRun.until(() -> OaRun.rowTitled(again.findViewById(R.id.animatedExpand), "已通过") != null, 20000));
    }

    /** The approver, logged in on his phone, opens Ann's leave from 待我审批 (counted); its detail, offering 同意. */
    private static Activity asked(String account, String password) throws Exception {
        Activity his = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(OaRun.phone(account, password), "approve")).setup().get();
        TextView waiting = his.findViewById(R.id.tv_need_apprvoal_count);
        assertTrue(account + " is asked", OaRun.until(() -> "1".equals(waiting.getText().toString()), 20000));
        StockRun.press(his.findViewById(R.id.ll_wait_for_approval));
        Activity asked = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(his, 20000)).setup().get();
        View askedRows = asked.findViewById(R.id.animatedExpand);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(askedRows, "Ann Applicant的请假") != null, 20000));
        OaRun.tapRow(askedRows, "Ann Applicant的请假");
        Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(asked, 20000)).setup().get();
        View bottom = detail.findViewById(R.id.ll_approval_detail_bottom);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(bottom, "同意") != null && OaRun.rowTitled(bottom, "同意").isShown(), 20000));
        return detail;
    }
}
