package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.exam.dialog.ExamTipDialog;
import com.dalrinor.exam.form.FormExamBankView;
import com.dalrinor.exam.form.FormExamChooseWayView;
import com.dalrinor.exam.form.FormExamTimeDelayView;
import com.dalrinor.exam.form.FormExamUserRangeView;
import com.dalrinor.form.view.itemView.FormFutureDateFieldView;
import com.dalrinor.webbridge.JsBridge;
import com.google.gson.JsonObject;
import com.telnozo.view.WheelView.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.StandIns;

/**
 * 人事 → 考试 → 考试发起 → 新增: an exam on the company's question bank (picked from its list, two of its
 * questions picked by hand from the bank's question list) for a colleague; a start time that has
 * passed (the picker's current minute) is refused, a later one is published, listed, and its 考试成绩
 * (pulled down to load) shows the questions' total score and the colleague in its range; the list's search finds it by a
 * part of its name, and none by another word. The colleague finds it in 我的考试 and opens it; when its time is up the
 * page has it submitted, the tip that says so closes by its 我知道了, and the result shows her answers marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ExamCreateTest {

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
    public void examOnTheBankIsPublishedAndListed() throws Exception {
        JsonObject colleague = AppRun.serverUser(servers.getServerUrl(), "13800000061", "secret61", "赵敏", "zhaomin");
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "考试"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "考试");
        Activity exam = StockRun.open(AppRun.nextScreen(hr, 20000));
        assertTrue(AppRun.reach(exam.findViewById(R.id.begin_exam_layout)));
        StockRun.press(exam.findViewById(R.id.begin_exam_layout));
        Activity list = StockRun.open(AppRun.nextScreen(exam, 20000));
        AppRun.until(() -> "暂无考试".equals(StockRun.text(list.findViewById(R.id.empty), R.id.empty_text)), 20000);
        assertEquals("暂无考试", StockRun.text(list.findViewById(R.id.empty), R.id.empty_text));
        StockRun.press(list.findViewById(R.id.product_add));
        Activity create = StockRun.open(AppRun.nextScreen(list, 20000));
        View form = create.getWindow().getDecorView();
        assertTrue(StockRun.shows(form, "名称"));
        StockRun.fill(form, "名称", "消防知识考试");

        StockRun.press(find(form, FormExamBankView.class).textView);
        Activity banks = sheet(create);
        assertTrue(StockRun.shows(banks.findViewById(R.id.recyclerView), "安全生产题库 (总计3题)"));
        StockRun.touch(banks.findViewById(R.id.recyclerView), "安全生产题库 (总计3题)");
        assertTrue(AppRun.reach(StockRun.withText(banks.getWindow().getDecorView(), "确定")));
        StockRun.touch(banks.getWindow().getDecorView(), "确定");
        answer(create, banks);

        FormExamChooseWayView way = find(form, FormExamChooseWayView.class);
        StockRun.press(way.textView);
        StockRun.pick(0);
        StockRun.press(way.textView2);
        Activity chooser = sheet(create);
        pull(chooser.findViewById(R.id.fresh_layout));
        settle();
        assertTrue(StockRun.shows(chooser.findViewById(R.id.listview), "3、"));
        StockRun.touch(chooser.findViewById(R.id.listview), "1、");
        StockRun.touch(chooser.findViewById(R.id.listview), "3、");
        assertEquals("已选2题，共70分", StockRun.text(chooser.getWindow().getDecorView(), R.id.choose_value));
        StockRun.touch(chooser.getWindow().getDecorView(), "确定");
        answer(create, chooser);

        StockRun.press(find(form, FormExamUserRangeView.class).textView);
        Activity picker = StockRun.open(AppRun.nextScreen(create, 20000));
        settle();
        RecyclerView users = picker.findViewById(R.id.rv_list);
        assertTrue(AppRun.until(() -> StockRun.holds(users, "赵敏"), 20000));
        View user = StockRun.row(users, "赵敏");
        while (user.getParent() != users) {
            user = (View) user.getParent();
        }
        StockRun.press(user);
        AppRun.idle(200);
        StockRun.press(picker.findViewById(R.id.tv_confirm));
        AppRun.idle(300);

        RecyclerView rows = form.findViewById(R.id.form_recycler_view);
        rows.scrollToPosition(6);
        AppRun.idle(300);
        pickTime(rows, "考试开始时间", 0);  // the picker's now: the minute has begun, so it has passed
        pickTime(rows, "考试结束时间", 2);
        StockRun.press(find(form, FormExamTimeDelayView.class).textView);
        StockRun.pick(1);  // 不限制
        StockRun.touch(form, "发布");
        assertTrue("a start that has passed is refused", StockRun.shows(rows, "所选时间不能小于当前时间"));
        assertEquals(0, AppRun.serverPost(servers.getServerUrl() + "/hr/exam/list", new JsonObject()).get("in_progress_total_count").getAsInt());

        pickTime(rows, "考试开始时间", 1);
        StockRun.touch(form, "发布");
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(StockRun.toasted("创建成功"));

        JsonObject stored = AppRun.serverPost(servers.getServerUrl() + "/hr/exam/list", new JsonObject())
                .getAsJsonArray("in_progress_total_list").get(0).getAsJsonObject();
        assertEquals(3901, stored.get("paper_id").getAsLong());
        assertEquals("[3911,3913]", stored.getAsJsonObject("select_module").get("questions").toString());
        assertEquals(colleague.get("id").getAsLong(), stored.getAsJsonArray("exam_user_range").get(0).getAsJsonObject().get("relation_id").getAsLong());
        ExpandableListView listed = list.findViewById(R.id.listView);
        assertTrue("the list shows the exam", AppRun.until(() -> listed.getExpandableListAdapter() != null
                && listed.getExpandableListAdapter().getGroupCount() > 0 && listed.getExpandableListAdapter().getChildrenCount(0) > 0, 20000));
        assertTrue(AppRun.until(() -> StockRun.withText(listed, "消防知识考试") != null, 20000));
        View row = StockRun.withText(listed, "消防知识考试");
        while (row.getParent() != listed) {
            row = (View) row.getParent();
        }
        assertEquals("消防知识考试", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue("a newly created exam shows no ended mark", row.findViewById(R.id.exam_state_image).getVisibility() == View.GONE);
        StockRun.press(row);
        Activity scores = StockRun.open(AppRun.nextScreen(list, 20000));
        pull(scores.findViewById(R.id.overscroll_layout));
        settle();
        AppRun.until(() -> "总分 70".equals(StockRun.text(scores.getWindow().getDecorView(), R.id.score)), 20000);
        assertEquals("总分 70", StockRun.text(scores.getWindow().getDecorView(), R.id.score));
        assertEquals("人员范围 赵敏", StockRun.text(scores.getWindow().getDecorView(), R.id.range));

        Recruiting.menu(list, R.id.product_search); // the list's search: a word of no exam's name finds none, a part of its name the exam
        ((EditText) list.findViewById(R.id.search)).setText("火灾");
        assertTrue(AppRun.until(() -> "暂无相关考试".equals(StockRun.text(list.getWindow().getDecorView(), R.id.empty_text)), 20000));
        ((EditText) list.findViewById(R.id.search)).setText("消防");
        assertTrue(AppRun.until(() -> listed.getExpandableListAdapter().getGroupCount() == 1 && listed.getExpandableListAdapter().getChildrenCount(0) == 1, 20000));

        Activity hers = StockRun.module("13800000061", "secret61", "hr"); // the colleague it names finds it in 我的考试
        Shadows.shadowOf(hers).clearNextStartedActivities(); // the first login screen (finished, not destroyed here) hears this login too and starts the main screen again
        assertTrue(StockRun.shows(hers.findViewById(R.id.tab_grid), "考试"));
        StockRun.touch(hers.findViewById(R.id.tab_grid), "考试");
        Activity exams = StockRun.open(AppRun.nextScreen(hers, 20000));
        StockRun.press(exams.findViewById(R.id.my_exam_layout));
        Activity mine = StockRun.open(AppRun.nextScreen(exams, 20000));
        assertTrue(StockRun.shows(mine.findViewById(R.id.listView), "消防知识考试"));
        StockRun.touch(mine.findViewById(R.id.listView), "消防知识考试");
        Activity taking = StockRun.open(AppRun.nextScreen(mine, 20000));
        ShadowWebView page = Shadows.shadowOf((WebView) taking.findViewById(R.id.webView));
        ((JsBridge) page.getJavascriptInterface("native")).timeOutSubmitExam(""); // the page, its time up, has the exam submitted
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"user_answer\": {\"3911\": [39111], \"3913\": [39131, 39132]}}"); // and hands over her answers
        assertTrue("the tip that the exam is submitted", AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof ExamTipDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        ExamTipDialog tip = (ExamTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前考试已提交！", tip.tipText.getText().toString());
        StockRun.touch(tip.getWindow().getDecorView(), "我知道了"); // the only way on: the tip can't be cancelled
        assertFalse("the tip closes", tip.isShowing());
        View result = StockRun.open(AppRun.nextScreen(taking, 20000)).getWindow().getDecorView();
        assertEquals("70", StockRun.text(result, R.id.score));
        assertEquals("共2，正确2题，错误0题", StockRun.text(result, R.id.exam_data));
    }

    /** The sheet screen (选择题库, 手动选题) that the form opened, slid in. */
    private static Activity sheet(Activity form) throws InterruptedException {
        Activity sheet = StockRun.open(AppRun.nextScreen(form, 20000));
        settle();
        return sheet;
    }

    /** Hands the sheet's result to the form, as its closing does. */
    private static void answer(Activity form, Activity sheet) throws InterruptedException {
        Intent started = sheet.getIntent();
        Shadows.shadowOf(form).receiveResult(started, Shadows.shadowOf(sheet).getResultCode(), Shadows.shadowOf(sheet).getResultIntent());
        AppRun.idle(300);
    }

    /** Taps the date field and confirms its picker with the year turned on by the given number. */
    private static void pickTime(View rows, String field, int years) throws InterruptedException {
        View view = StockRun.withText(rows, field);
        while (!(view instanceof FormFutureDateFieldView)) {
            view = (View) view.getParent();
        }
        StockRun.press(view);
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class) != null, 20000));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = find(picker, WheelView.class);
        year.setCurrentItem(year.getCurrentItem() + years);
        StockRun.touch(picker, "确定");
        AppRun.idle(200);
    }

    /** Pulls the list's frame down and lets go, as a user does to load it. */
    private static void pull(View frame) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 120, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 450, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    /** Lets the screen's clock run on, so that what it posts for later (a sheet sliding in, a load after a pause) runs. */
    private static void settle() throws InterruptedException {
        AppRun.idle(100);
        StockRun.later(1000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
