package com.dalrinor.workspace.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.report.controller.activity.ReportMainActivity;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;
import com.dalrinor.workspace.report.controller.activity.SubordinatesReportActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task2.TaskScreens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * 下属报告 lists a subordinate's daily report and opens it; 汇报's 规则 shows the
 * company's report rule page, asked for with my token. 提醒ta on her missing report leaves her, logged in, the
 * 小秘书 row marked unread and the text in its 系统通知; my own 系统通知 lists my notice, not hers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ReportTeamTest {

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
    public void subordinatesReportAndTheRules() throws Exception {
        JsonObject clerk = AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "Han Mei", "hanmei");
        AppRun.serverPost(servers.getServerUrl() + "/Report/Report", JsonParser.parseString("{\"uid\":" + clerk.get("id") + ",\"type\":1,\"status\":1,\"form_id\":\"51\","
                + "\"report_time\":" + (System.currentTimeMillis() - 3600000) + ",\"content\":[{\"field_name\":\"content\",\"value\":\"Filed the invoices\"}]}").getAsJsonObject());
        Main2Activity main = AppRun.main("13800000001", "secret1");

        SubordinatesReportActivity team = TaskScreens.open(AppRun.workModule(main, "report.under_report"));
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(team.findViewById(R.id.animatedExpand));
            return TaskScreens.text(team.findViewById(R.id.animatedExpand), "Han Mei") != null;
        }));
        ReportRun.touch(team.findViewById(R.id.animatedExpand), "Han Mei");
        WorkReportDetailActivity detail = TaskScreens.open(AppRun.nextScreen(team, 20000));
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(detail.getWindow().getDecorView());
            return TaskScreens.text(detail.getWindow().getDecorView(), "Filed the invoices") != null;
        }));

        ReportMainActivity reports = TaskScreens.open(AppRun.workModule(main, "report"));
        ReportRun.touch(reports, "规则");
        RuleActivity rules = TaskScreens.open(AppRun.nextScreen(reports, 20000));
        WebView page = (WebView) rules.findViewById(R.id.webView);
        assertEquals(UserManager.getInstance().getLoginUser().getOther_config().getRule_url_report() + "?token="
                + UserManager.getInstance().getLoginUser().getToken(), Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals(android.view.View.GONE, rules.findViewById(R.id.ll_net_error).getVisibility());
    }
    @Test
    public void aMissingReportsWriterIsReminded() throws Exception {
        String url = servers.getServerUrl();
        JsonObject clerk = AppRun.serverUser(url, "13800000003", "secret3", "Han Mei", "hanmei");
        long now = System.currentTimeMillis(); // her daily report, due an hour ago, may still be written for an hour
        AppRun.serverPost(url + "/Report/Report", JsonParser.parseString("{\"uid\":" + clerk.get("id") + ",\"type\":1,\"status\":3,\"form_id\":\"51\",\"report_time\":"
                + (now - 7200000) + ",\"normal_end_time\":" + (now - 3600000) + ",\"writeup_end_time\":" + (now + 3600000) + "}").getAsJsonObject());
        long me = AppRun.serverLogin(url, "13800000001", "secret1").get("id").getAsLong(); // a notice of my own, of the same kind
        AppRun.serverPost(url + "/Secretary/Message", JsonParser.parseString("{\"toUserId\":" + me + ",\"secretaryId\":\"s61\",\"moduleType\":6000,\"notifyType\":1,"
                + "\"sourceType\":6003,\"isRead\":0,\"title\":\"汇报提醒\",\"content\":\"Send the weekly figures\",\"extra\":\"{}\",\"insertTime\":" + (now - 60000)
                + ",\"updateTime\":" + (now - 60000) + "}").getAsJsonObject());
        Main2Activity mine = AppRun.main("13800000001", "secret1");
        SubordinatesReportActivity team = TaskScreens.open(AppRun.workModule(mine, "report.under_report"));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(team.findViewById(R.id.animatedExpand), "提醒ta") != null));
        TaskScreens.touch(team, "提醒ta");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("Please send today's report");
        TaskScreens.press(dialog.findViewById(R.id.bt_remind_dialog_commit), "确定");
        AppRun.idle(1000);

        // my own 系统通知 lists my notice, not the one sent to her
        Activity myBox = box(mine);
        assertTrue(TaskScreens.await(() -> TaskScreens.text(myBox.getWindow().getDecorView(), "Send the weekly figures") != null));
        TaskScreens.touch(myBox, "Send the weekly figures");
        Activity myNotices = TaskScreens.open(AppRun.nextScreen(myBox, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(myNotices.getWindow().getDecorView(), "Send the weekly figures") != null));
        AppRun.idle(1000); // its increments answered
        assertNull(TaskScreens.text(myNotices.getWindow().getDecorView(), "Please send today's report"));

        // she finds it in 小秘书, marked unread there and on its kind's row, and in its 系统通知
        Main2Activity hers = AppRun.main("13800000003", "secret3");
        ListView conversations = (ListView) AppRun.tab(hers, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        assertTrue(AppRun.until(() -> secretary(conversations) >= 0
                && conversations.getChildAt(secretary(conversations)).findViewById(R.id.iv_lab_point).isShown(), 20000)); // its unread mark
        Activity box = box(hers);
        assertTrue(TaskScreens.await(() -> TaskScreens.text(box.getWindow().getDecorView(), "Please send today's report") != null));
        View kind = TaskScreens.text(box.getWindow().getDecorView(), "Please send today's report");
        while (kind.findViewById(R.id.iv_lab_point_un_read) == null) {
            kind = (View) kind.getParent();
        }
        assertTrue(kind.findViewById(R.id.iv_lab_point_un_read).isShown());
        TaskScreens.touch(box, "Please send today's report");
        Activity notices = TaskScreens.open(AppRun.nextScreen(box, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(notices.getWindow().getDecorView(), "Please send today's report") != null));
        assertNotNull(TaskScreens.exactly(notices.getWindow().getDecorView(), "汇报提醒"));
    }

    /** 消息 → 小秘书: the box. */
    private static Activity box(Main2Activity main) throws Exception {
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        assertTrue(AppRun.until(() -> secretary(conversations) >= 0, 20000));
        View row = conversations.getChildAt(secretary(conversations));
        assertTrue(AppRun.reach(row));
        conversations.performItemClick(row, secretary(conversations), 0);
        return TaskScreens.open(AppRun.nextScreen(main, 20000));
    }

    private static int secretary(ListView conversations) {
        for (int i = 0; conversations.getAdapter() != null && i < conversations.getAdapter().getCount(); i++) {
            if ("1".equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }
}
