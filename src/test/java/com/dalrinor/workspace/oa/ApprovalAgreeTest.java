package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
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
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        home.findViewById(R.id.ll_wait_for_approval).performClick();
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, AppRun.nextScreen(home, 20000)).setup().get();
        ExpandableListView rows = list.findViewById(R.id.animatedExpand);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(rows, "Bea Sender的Travel to Lyon") != null, 20000));
        OaRun.tapRow(rows, "Bea Sender的Travel to Lyon");
        Activity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
        View bottom = detail.findViewById(R.id.ll_approval_detail_bottom);
        assertTrue(OaRun.until(() -> OaRun.rowTitled(bottom, "同意") != null && OaRun.rowTitled(bottom, "同意").isShown(), 20000));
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
        OaRun.rowTitled(bottom, "同意").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(OaRun.until(() -> handledShown[0] >= 2 && !rows.isLayoutRequested(), 20000));

        assertEquals(4, AppRun.serverGet(servers.getServerUrl() + "/Approve/Approve/" + id).get("status").getAsInt());
        assertNotNull(OaRun.rowTitled(rows, "已处理"));
        assertEquals(1, count(rows, "Bea Sender的Travel to Lyon"));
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
