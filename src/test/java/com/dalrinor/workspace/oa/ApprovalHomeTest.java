package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.controller.activity.MyApprovalActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The approvals home counts the approvals waiting for me and the copies sent to me, shows the
 * company's page of approval types, and its "waiting for me" entry lists the one waiting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ApprovalHomeTest {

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
    public void homeCountsAndListsWhatWaitsForMe() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        OaRun.sendApproval(servers, "Travel to Lyon", true, false);
        OaRun.sendApproval(servers, "Team lunch", false, true);
        OaRun.sendApproval(servers, "Laptop", false, true);

        Intent home = AppRun.workModule(main, "approve");
        assertEquals(ShenPi2Activity.class.getName(), home.getComponent().getClassName());
        Activity shenPi = Robolectric.buildActivity(ShenPi2Activity.class, home).setup().get();
        TextView waitingCount = shenPi.findViewById(R.id.tv_need_apprvoal_count);
        TextView copyCount = shenPi.findViewById(R.id.tv_copy_apprvoal_count);
        OaRun.until(() -> Shadows.shadowOf((WebView) shenPi.findViewById(R.id.webView)).getLastLoadedUrl() != null
                && "1".equals(waitingCount.getText().toString()) && "2".equals(copyCount.getText().toString()), 20000);
        // the approval types: the company's page, whose links open the create screens
        assertEquals(UserManager.getInstance().getLoginUser().getOther_config().getRule_url_approve(),
                Shadows.shadowOf((WebView) shenPi.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("1", waitingCount.getText().toString());
        assertEquals("2", copyCount.getText().toString());

        StockRun.press(shenPi.findViewById(R.id.ll_wait_for_approval));
        Intent waiting = AppRun.nextScreen(shenPi, 20000);
        assertEquals(MyApprovalActivity.class.getName(), waiting.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MyApprovalActivity.class, waiting).setup().get();
        ExpandableListView rows = list.findViewById(R.id.animatedExpand);
        OaRun.until(() -> OaRun.rowTitled(rows, "Bea Sender的Travel to Lyon") != null, 20000);
        assertNotNull(OaRun.rowTitled(rows, "Bea Sender的Travel to Lyon"));
    }
}
