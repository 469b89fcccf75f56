package com.dalrinor.workspace.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.report.controller.activity.MyReportActivity;
import com.dalrinor.workspace.report.controller.activity.OtherReportSendMeActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task2.TaskScreens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * 我的报告 lists my written daily report and opens it with its content, where
 * 添加发送人 adds a colleague to its receivers (the next 添加发送人 greys out all of them);
 * 别人发我的报告 opens the weekly report a colleague sent me, which I like and comment on (a blank
 * comment is refused).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ReportReadTest {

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
    public void myReportAndAColleaguesReportAreReadLikedAndCommented() throws Exception {
        JsonObject boss = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Li Lei", "lilei");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "Cai", "cai");
        long me = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("id").getAsLong();
        long now = System.currentTimeMillis();
        // as the server holds them when I log in: my written daily report, and my boss's weekly report sent to me
        AppRun.serverPost(servers.getServerUrl() + "/Report/Report", JsonParser.parseString("{\"uid\":" + me + ",\"type\":1,\"status\":1,\"form_id\":\"51\",\"report_time\":"
                + (now - 3600000) + ",\"send_user\":[" + boss.get("id") + "],\"content\":[{\"field_name\":\"content\",\"value\":\"Closed the books\"}]}").getAsJsonObject());
        long weekly = AppRun.serverPost(servers.getServerUrl() + "/Report/Report", JsonParser.parseString("{\"uid\":" + boss.get("id") + ",\"type\":2,\"status\":1,\"form_id\":\"51\","
                + "\"report_time\":" + (now - 7200000) + ",\"send_user\":[" + me + "],\"content\":[{\"field_name\":\"content\",\"value\":\"Hired two people\"}]}")
                .getAsJsonObject()).get("id").getAsLong();
        Main2Activity main = AppRun.main("13800000001", "secret1");

        MyReportActivity mine = TaskScreens.open(AppRun.workModule(main, "report.my_report"));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(mine.findViewById(R.id.animatedExpand), "13800000001  日报") != null));
        ReportRun.touch(mine.findViewById(R.id.animatedExpand), "13800000001  日报");
        WorkReportDetailActivity myDetail = TaskScreens.open(AppRun.nextScreen(mine, 20000));
        assertTrue(TaskScreens.await(() -> shows(myDetail, "Closed the books")));
        // 添加发送人 → Cai → 确定; the next 添加发送人 greys out Cai and Li Lei, the report's receivers
        myDetail.getWindow().getDecorView().requestLayout(); // laid out again at the screen's size
        TaskScreens.touch(myDetail, "添加发送人");
        TaskScreens.pickColleague(myDetail, R.id.rv_list, "Cai");
        assertTrue(TaskScreens.await(() -> "添加发送人成功！".equals(ShadowToast.getTextOfLatestToast())));
        TaskScreens.touch(myDetail, "添加发送人");
        Activity picker = TaskScreens.open(AppRun.nextScreen(myDetail, 20000));
        View people = picker.findViewById(R.id.rv_list);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // it loads its people half a second after it shows
        assertTrue(TaskScreens.await(() -> TaskScreens.text(people, "Li Lei") != null && TaskScreens.text(people, "Cai") != null));
        assertTrue(greyed(people, "Cai") && greyed(people, "Li Lei"));
        picker.finish();

        OtherReportSendMeActivity sentMe = TaskScreens.open(AppRun.workModule(main, "report.send_report"));
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(sentMe.findViewById(R.id.animatedExpand));
            return TaskScreens.text(sentMe.findViewById(R.id.animatedExpand), "Li Lei  周报") != null;
        }));
        ReportRun.touch(sentMe.findViewById(R.id.animatedExpand), "Li Lei  周报");
        WorkReportDetailActivity detail = TaskScreens.open(AppRun.nextScreen(sentMe, 20000));
        assertTrue(TaskScreens.await(() -> shows(detail, "Hired two people")));

        ReportRun.shownAsIs(detail.getWindow().getDecorView());
        StockRun.press(detail.findViewById(R.id.ll_report_praise));
        assertTrue(TaskScreens.await(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_paiser_number)).getText().toString())));

        StockRun.press(detail.findViewById(R.id.tv_mycomment));
        assertTrue(TaskScreens.await(() -> detail.getSupportFragmentManager().findFragmentByTag("commentDialog") != null
                && ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commentDialog")).getView() != null));
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("commentDialog")).getView();
        EditText text = (EditText) dialog.findViewById(R.id.comm_et);
        text.setText(" ");
        StockRun.press(dialog.findViewById(R.id.comm_bt));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        text.setText("Well done");
        StockRun.press(dialog.findViewById(R.id.comm_bt));
        assertTrue(TaskScreens.await(() -> shows(detail, "Well done")));
        assertNotNull(AppRun.serverGet(servers.getServerUrl() + "/Report/Like/" + weekly));
    }

    private static boolean greyed(View people, String name) {
        View row = TaskScreens.text(people, name);
        while (row.findViewById(R.id.check_box) == null) {
            row = (View) row.getParent();
        }
        Drawable box = ((CompoundButton) row.findViewById(R.id.check_box)).getButtonDrawable();
        return Shadows.shadowOf(box).getCreatedFromResId() == R.drawable.cannotselected;
    }

    private static boolean shows(WorkReportDetailActivity detail, String text) {
        TaskScreens.layOut(detail.getWindow().getDecorView());
        return TaskScreens.text(detail.getWindow().getDecorView(), text) != null;
    }
}
