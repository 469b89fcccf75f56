package com.dalrinor.workspace.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.report.controller.activity.PenddingReportActivity;
import com.dalrinor.workspace.report.controller.activity.ReportCreateActivity;
import com.dalrinor.workspace.report.controller.activity.ReportMainActivity;
import com.dalrinor.workspace.task2.TaskScreens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * 汇报 → 写汇报 lists yesterday's daily report, past its deadline and still to be written up
 * (补写); its form (the company's daily report form 51, sent to the rule's recipient), whose 温馨提醒
 * hint the user closes at 360x640 dp, is refused without its required content, then its multi-select, time and attachment fields are
 * filled by touch (a file picked in the file picker shows in the form once uploaded) and it is
 * submitted: the server's report is written with them, late, and no longer due (待写汇报 lists it no
 * more, and the screen's count of reports due goes); it opens, from 我的报告 and from my boss's
 * 别人发我的报告 (each row marked 补交), with the three fields' values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ReportWriteTest {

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
    public void dueDailyReportIsWritten() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        Files.write(new File(storage, "minutes.txt").toPath(), "the meeting's minutes".getBytes());
        AppRun.onWifi(); // the phone on Wi-Fi
        JsonObject boss = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Li Lei", "lilei");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        long now = System.currentTimeMillis();
        // the company's report rule for me (daily, form 51, sent to my boss) and yesterday's report it made due, past its deadline
        AppRun.serverPost(servers.getServerUrl() + "/Report/UserFormList", JsonParser.parseString("{\"type\":1,\"form_id\":\"51\",\"is_open\":1,\"common_user\":[{\"id\":\""
                + boss.get("id").getAsLong() + "\",\"type\":1}]}").getAsJsonObject());
        long due = AppRun.serverPost(servers.getServerUrl() + "/Report/Report", JsonParser.parseString("{\"uid\":" + me + ",\"type\":1,\"status\":3,\"report_time\":"
                + (now - 25 * 3600000) + ",\"normal_end_time\":" + (now - 3600000) + ",\"writeup_end_time\":" + (now + 47 * 3600000) + "}").getAsJsonObject())
                .get("id").getAsLong();

        ReportMainActivity reports = TaskScreens.open(AppRun.workModule(main, "report"));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(reports.findViewById(R.id.point_myreport), "1") != null));
        StockRun.press(reports.findViewById(R.id.rl_report_create));
        PenddingReportActivity pending = TaskScreens.open(AppRun.nextScreen(reports, 20000));
        ListView rows = (ListView) pending.findViewById(R.id.lv_report_pending);
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getCount() == 1));
        // the due report's row: the avatar beside its title and state, not stacked above them
        AppRun.idle(300);
        StockRun.later(32); // a frame lays the row out with what it shows
        View row = rows.getChildAt(0);
        android.graphics.Rect avatar = new android.graphics.Rect();
        android.graphics.Rect title = new android.graphics.Rect();
        assertTrue(row.findViewById(R.id.circle_image_head_commen).getGlobalVisibleRect(avatar));
        assertTrue(row.findViewById(R.id.tv_myreport_title).getGlobalVisibleRect(title));
        assertTrue(avatar.right <= title.left && avatar.top < title.bottom && title.top < avatar.bottom);
        assertEquals("未交", ((android.widget.TextView) row.findViewById(R.id.tv_myreport_status)).getText().toString());
        ReportRun.touch(rows, "补写");
        ReportCreateActivity form = TaskScreens.open(AppRun.nextScreen(pending, 20000));
        assertTrue(TaskScreens.await(() -> TaskScreens.text(form.getWindow().getDecorView(), "工作内容") != null));
        View hintClose = form.findViewById(R.id.iv_closed);
        StockRun.press(hintClose);
        assertFalse(form.findViewById(R.id.tv_content_txt).isShown());

        ReportRun.touch(form, "提交");
        assertFalse(form.isFinishing());
        assertTrue(form.getFormFragment().getErrorValues().containsKey("content"));
        ((EditText) form.findViewById(R.id.et_content)).setText("Closed the quarter's books");
        // the form's multi-select, time and attachment fields, each filled by touch
        AppRun.tap(TaskScreens.exactly(ReportRun.field(form, "工作类型"), "内部会议"));
        AppRun.tap(ReportRun.field(form, "会议时间"));
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRun.tap(StockRun.find(ReportRun.field(form, "相关文件"), ImageButton.class));
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "附件") != null)); // the sheet's items
        TaskScreens.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "附件");
        Intent pick = AppRun.nextScreen(form, 20000);
        ExFilePickerActivity picker = TaskScreens.open(pick);
        AbsListView files = (AbsListView) picker.findViewById(R.id.listview);
        assertTrue(TaskScreens.await(() -> {
            StockRun.later(50); // the picker's sheet slides up
            return files.getChildCount() > 0 && AppRun.reach(files.getChildAt(0));
        }));
        StockRun.pressItem(files, files.getChildAt(0)); // the storage
        assertTrue(TaskScreens.await(() -> TaskScreens.exactly(files, "minutes.txt") != null));
        ReportRun.touch(files, "minutes.txt");
        assertTrue(TaskScreens.await(() -> Shadows.shadowOf(picker).getResultIntent() != null));
        Shadows.shadowOf(form).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        assertTrue(TaskScreens.await(() -> {
            StockRun.later(16); // a frame lays the field out with its file
            return TaskScreens.exactly(form.findViewById(R.id.form_recycler_view), "minutes.txt") != null;
        }));
        assertTrue(TaskScreens.await(() -> { // its upload done: the file's row shows its loading mark no more
            StockRun.later(16);
            View file = TaskScreens.exactly(form.findViewById(R.id.form_recycler_view), "minutes.txt");
            return file != null && !((View) file.getParent().getParent()).findViewById(R.id.img_audio_loading).isShown();
        }));
        ReportRun.touch(form, "提交");
        assertTrue(TaskScreens.await(form::isFinishing));
        JsonObject written = AppRun.serverGet(servers.getServerUrl() + "/Report/Report/" + due);
        assertEquals("written late", 2, written.get("status").getAsInt());
        assertTrue(written.toString().contains("Closed the quarter's books"));
        assertTrue(written.toString().contains(boss.get("id").getAsString()));
        java.util.Map<String, String> sent = new java.util.HashMap<>();
        written.getAsJsonArray("content").forEach(field -> sent.put(field.getAsJsonObject().get("field_name").getAsString(), field.getAsJsonObject().get("value").getAsString()));
        assertEquals("2", sent.get("work_kind")); // 内部会议
        assertTrue(Long.parseLong(sent.get("meeting_time")) > 0);
        assertTrue(sent.get("files").contains("\"file_name\":\"minutes.txt\""));
        // no longer due: 待写汇报 lists it no more, and the work report screen counts none due
        assertTrue(TaskScreens.await(() -> rows.getAdapter().getCount() == 0));
        assertTrue(TaskScreens.await(() -> !reports.findViewById(R.id.point_myreport).isShown()));
        // the sent report opens, mine and my boss's, with its three fields' values
        String when = new java.text.SimpleDateFormat("yyyy.MM.dd   HH:mm").format(new java.util.Date(Long.parseLong(sent.get("meeting_time"))));
        opens(TaskScreens.open(AppRun.workModule(main, "report.my_report")), when);
        opens(TaskScreens.open(AppRun.workModule(AppRun.main("13800000002", "secret2"), "report.send_report")), when);
    }

    private static void opens(android.app.Activity list, String when) throws Exception {
        View rows = list.findViewById(R.id.animatedExpand);
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(rows);
            return TaskScreens.text(rows, "13800000001  日报") != null && TaskScreens.text(rows, "补交") != null;
        }));
        ReportRun.touch(rows, "13800000001  日报");
        android.app.Activity detail = TaskScreens.open(AppRun.nextScreen(list, 20000));
        View page = detail.getWindow().getDecorView();
        assertTrue(TaskScreens.await(() -> {
            TaskScreens.layOut(page);
            View kind = TaskScreens.exactly(page, "内部会议");
            return kind != null && ((android.widget.CompoundButton) kind).isChecked() && TaskScreens.text(page, when) != null && TaskScreens.text(page, "minutes.txt") != null;
        }));
    }
}
