package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.exam.controller.activity.ExamingWebActivity;
import com.dalrinor.exam.dialog.ExamSubmitDialog;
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
 * 人事 → 考试 → 我的考试: the list loads the user's exams, a taken one shows its score, an ended one its
 * state mark; a group's arrow shows turned while the group is open and turns back as a tap closes it;
 * tapping an untaken exam opens it; left (confirmed), the answer given is kept for later; opened again and
 * submitted by 提交 (confirmed, a question left out), the result shows the score and counts the server marked, and
 * the list shows the exam taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MyExamTest {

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
    public void examsListedWithScoreAndOpened() throws Exception {
        // an exam that has ended, taken with 90 points
        AppRun.serverLogin(servers.getServerUrl(), "13800000052", "secret52");
        JsonObject ended = new JsonParser().parse("{\"id\": 3803, \"name\": \"消防演练考试\", \"create_uid\": 10001, \"exam_status\": 4,"
                + " \"start_time\": 1700000000000, \"end_time\": 1700003600000, \"start_time_delay\": 0, \"exam_num\": 1,"
                + " \"total_score\": 100, \"user_exam_number\": 1, \"record_info\": {\"right_number\": 9, \"record_id\": 3812, \"score\": 90}}").getAsJsonObject();
        AppRun.serverPost(servers.getServerUrl() + "/hr/exam/user/ended", ended);
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "考试"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "考试");
        Activity exam = StockRun.open(AppRun.nextScreen(hr, 20000));
        StockRun.press(exam.findViewById(R.id.my_exam_layout));
        Activity mine = StockRun.open(AppRun.nextScreen(exam, 20000));
        ExpandableListView list = mine.findViewById(R.id.listView);
        assertTrue("my exams are listed", AppRun.until(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 2 && list.getExpandableListAdapter().getChildrenCount(0) == 2, 20000));
        View taken = row(list, "安全生产考试");
        assertEquals("总分 100", StockRun.text(taken, R.id.tv_state));
        assertEquals("85", StockRun.text(taken, R.id.score));
        assertTrue("the score shows", AppRun.reach(taken.findViewById(R.id.score)));
        assertTrue("a running exam has no state mark", taken.findViewById(R.id.exam_state_image).getVisibility() == View.GONE);

        View over = row(list, "消防演练考试");
        ImageView mark = over.findViewById(R.id.exam_state_image);
        assertTrue("an ended exam shows its state mark", mark.getDrawable() != null && AppRun.reach(mark));
        assertEquals("90", StockRun.text(over, R.id.score));
        View group = row(list, "已结束(1)");
        View arrow = group.findViewById(R.id.exma_arror);
        assertTrue("the open group's arrow shows turned", ((ImageView) arrow).getDrawable() != null && AppRun.reach(arrow) && arrow.getRotation() == 180f);
        StockRun.pressItem(list, group);
        assertTrue(AppRun.until(() -> !list.isGroupExpanded(1), 20000));
        AppRun.idle(500);
        assertTrue("the closed group's arrow turns back", row(list, "已结束(1)").findViewById(R.id.exma_arror).getRotation() == 0f);

        StockRun.press(row(list, "新员工入职考试"));
        Intent started = AppRun.nextScreen(mine, 20000);
        assertEquals(ExamingWebActivity.class.getName(), started.getComponent().getClassName());

        Activity taking = StockRun.open(started);
        taking.onBackPressed(); // left, confirmed: the answer given is kept for later (暂存)
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        answers(taking, "{\"user_answer\": {\"3911\": [39112]}}");
        assertTrue(StockRun.toasted("暂存考试成功") && taking.isFinishing());
        assertEquals("{\"3911\":[39112]}", AppRun.serverGet(servers.getServerUrl() + "/hr/exam/record/3802/staging").get("user_answer").toString());

        StockRun.press(row(list, "新员工入职考试"));
        Activity again = StockRun.open(AppRun.nextScreen(mine, 20000));
        StockRun.touch(again.getWindow().getDecorView(), "提交");
        answers(again, "{\"user_answer\": {\"3911\": [39112], \"3912\": [39122]}}"); // a wrong answer, a right one, one left out
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof ExamSubmitDialog, 20000));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
        View result = StockRun.open(AppRun.nextScreen(again, 20000)).getWindow().getDecorView();
        assertEquals("30", StockRun.text(result, R.id.score));
        assertEquals("共3，正确1题，错误2题", StockRun.text(result, R.id.exam_data));
        assertTrue("my exams show it taken", AppRun.until(() -> StockRun.withText(list, "30") != null, 20000));
        assertEquals("30", StockRun.text(row(list, "新员工入职考试"), R.id.score));
    }

    /** The exam page hands over its answers, as the screen asks it for them. */
    private static void answers(Activity taking, String json) throws InterruptedException {
        AppRun.idle(100);
        Shadows.shadowOf((WebView) taking.findViewById(R.id.webView)).getLastEvaluatedJavascriptCallback().onReceiveValue(json);
    }

    /** The shown row (group or exam) of the list that holds the text, scrolled to. */
    private static View row(ExpandableListView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            AppRun.idle(100);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (StockRun.withText(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
