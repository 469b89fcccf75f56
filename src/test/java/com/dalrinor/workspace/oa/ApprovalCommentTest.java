package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A comment written on the 审批评论 tab of an approval waiting for me is listed there, and not on
 * another approval's tab (the server answers each approval's comments alone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ApprovalCommentTest {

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
    public void commentIsListedOnItsApprovalAlone() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        OaRun.sendApproval(servers, "Travel to Lyon", true, false);
        OaRun.sendApproval(servers, "Laptop", true, false);
        Activity home = Robolectric.buildActivity(ShenPi2Activity.class, AppRun.workModule(main, "approve")).setup().get();
        StockRun.press(home.findViewById(R.id.ll_wait_for_approval));
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(home, 20000)).setup().get();
        View rows = list.findViewById(R.id.animatedExpand);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(rows, "Bea Sender的Laptop") != null, 20000));

        RecyclerView travel = comment(open(list, "Bea Sender的Travel to Lyon"), "Book the train");
        assertTrue(OaRun.until(() -> shows(travel, "Book the train"), 20000));
        RecyclerView laptop = comment(open(list, "Bea Sender的Laptop"), "Which model?");
        assertTrue(OaRun.until(() -> shows(laptop, "Which model?"), 20000));
        assertFalse(shows(laptop, "Book the train"));
    }

    /** Writes the comment on the detail's 审批评论 tab; the tab's list. */
    private static RecyclerView comment(AppCompatActivity detail, String text) throws InterruptedException {
        OaRun.slideUp(detail); // the form slid away
        StockRun.touch(detail.findViewById(R.id.viewpagertab), "审批评论"); // its tab first, as a user does
        StockRun.slidePages(detail.findViewById(R.id.viewpager));
        StockRun.press(detail.findViewById(R.id.tv_comment_head));
        assertTrue(OaRun.until(() -> detail.getSupportFragmentManager().findFragmentByTag("commentDialog") != null, 20000));
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commentDialog")).getView();
        ((EditText) dialog.findViewById(R.id.comm_et)).setText(text);
        StockRun.press(dialog.findViewById(R.id.comm_bt));
        return detail.findViewById(R.id.rv_approver_comment);
    }

    /** Whether the list shows a row with the text, scrolled through from its top. */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            if (OaRun.rowTitled(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Opens the approval of the list's row; its detail screen, once loaded. */
    private static AppCompatActivity open(Activity list, String row) throws InterruptedException {
        OaRun.tapRow(list.findViewById(R.id.animatedExpand), row);
        AppCompatActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
        assertTrue(OaRun.until(() -> detail.findViewById(R.id.tv_comment_head) != null, 20000));
        return detail;
    }
}
