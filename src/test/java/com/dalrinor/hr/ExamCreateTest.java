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
import com.dalrinor.view.iconImageView.DarkIconImageView;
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
 * part of its name, and none by another word; a second exam picks two of the bank's questions at random. The colleague
 * finds them in 我的考试 and opens each; when its time is up the page has it submitted, the tip that says so closes by its
 * 我知道了, and the result shows her answers marked (the random one's on its two questions alone). The creator's list
 * then counts her in the exam's row, its 考试成绩 lists her record with the count of examinees who took it, and the random
 * one's total is her full score. Voided (废除 from its 考试成绩's ⋮), the first is listed as ended with its mark, for the
 * creator and in her 我的考试.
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
        Activity list = exams("13800000052", "secret52", R.id.begin_exam_layout);
        AppRun.until(() -> "暂无考试".equals(StockRun.text(list.findViewById(R.id.empty), R.id.empty_text)), 20000);
        assertEquals("暂无考试", StockRun.text(list.findViewById(R.id.empty), R.id.empty_text));
        Activity create = newExam(list, "消防知识考试");
        View form = create.getWindow().getDecorView();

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

        examinee(create);
        RecyclerView rows = schedule(form, 0);  // the picker's now: the minute has begun, so it has passed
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
        View row = listed(list, "消防知识考试");
        assertEquals("消防知识考试", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue("a newly created exam shows no ended mark", row.findViewById(R.id.exam_state_image).getVisibility() == View.GONE);
        Activity scores = scores(list, row);
        assertEquals("总分 70", StockRun.text(scores.getWindow().getDecorView(), R.id.score));
        assertEquals("人员范围 赵敏", StockRun.text(scores.getWindow().getDecorView(), R.id.range));

        Activity random = newExam(list, "安全抽题考试"); // one that picks two of the bank's questions at random
        FormExamChooseWayView count = find(random.getWindow().getDecorView(), FormExamChooseWayView.class);
        StockRun.press(count.textView);
        StockRun.pick(1);
        assertTrue(AppRun.reach(count.editText));
        count.editText.setText("2");
        examinee(random);
        schedule(random.getWindow().getDecorView(), 1);
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        listed(list, "安全抽题考试");

        Recruiting.menu(list, R.id.product_search); // the list's search: a word of no exam's name finds none, a part of its name the exam
        ((EditText) list.findViewById(R.id.search)).setText("火灾");
        assertTrue(AppRun.until(() -> "暂无相关考试".equals(StockRun.text(list.getWindow().getDecorView(), R.id.empty_text)), 20000));
        ((EditText) list.findViewById(R.id.search)).setText("消防");
        assertTrue(AppRun.until(() -> listed.getExpandableListAdapter().getGroupCount() == 1 && listed.getExpandableListAdapter().getChildrenCount(0) == 1, 20000));

        Activity mine = exams("13800000061", "secret61", R.id.my_exam_layout); // the colleague they name finds them in 我的考试
        View result = take(mine, "消防知识考试", "{\"user_answer\": {\"3911\": [39111], \"3913\": [39131, 39132]}}");
        assertEquals("70", StockRun.text(result, R.id.score));
        assertEquals("共2，正确2题，错误0题", StockRun.text(result, R.id.exam_data));
        result = take(mine, "安全抽题考试", "{\"user_answer\": {\"3911\": [39111], \"3912\": [39122], \"3913\": [39131, 39132]}}");
        assertEquals("marked on the two picked", "共2，正确2题，错误0题", StockRun.text(result, R.id.exam_data));
        String got = StockRun.text(result, R.id.score);

        Activity again = exams("13800000052", "secret52", R.id.begin_exam_layout); // the creator sees her record and the count
        View taken = listed(again, "消防知识考试");
        assertEquals("its row counts who took it", "1/1", StockRun.text(taken, R.id.answer_count) + StockRun.text(taken, R.id.answer_count_total));
        View board = scores(again, taken).getWindow().getDecorView();
        RecyclerView records = board.findViewById(R.id.recyclerView);
        assertTrue("her record", StockRun.shows(records, "赵敏"));
        View record = StockRun.row(records, "赵敏");
        assertTrue(AppRun.reach(record));
        assertEquals("70 共2题，正确2题，错误0题", StockRun.text(record, R.id.score) + " " + StockRun.text(record, R.id.exam_num));
        assertEquals("1/1 70", StockRun.text(board, R.id.exam_user_count) + StockRun.text(board, R.id.exam_user_total) + " " + StockRun.text(board, R.id.exam_average));
        assertEquals("totalled on the two picked", "总分 " + got, StockRun.text(scores(again, listed(again, "安全抽题考试")).getWindow().getDecorView(), R.id.score));

        Activity voided = scores(again, listed(again, "消防知识考试")); // 废除 from its ⋮: ended, marked so, for the creator and in her 我的考试
        StockRun.press(StockRun.find(voided.getWindow().getDecorView(), DarkIconImageView.class));
        AppRun.idle(100);
        StockRun.touch(StockRun.popup(), "废除");
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        voided.finish();
        assertTrue(StockRun.shows(again.findViewById(R.id.listView), "已结束(1)"));
        assertEquals(View.VISIBLE, listed(again, "消防知识考试").findViewById(R.id.exam_state_image).getVisibility());
        Activity hers = exams("13800000061", "secret61", R.id.my_exam_layout);
        assertTrue(StockRun.shows(hers.findViewById(R.id.listView), "已结束(1)"));
        assertEquals(View.VISIBLE, listed(hers, "消防知识考试").findViewById(R.id.exam_state_image).getVisibility());
    }

    /** Logs in, opens 人事 → 考试 and the entry (考试发起, 我的考试) that its screen offers. */
    private static Activity exams(String account, String password, int entry) throws InterruptedException {
        Activity hr = StockRun.module(account, password, "hr");
        Shadows.shadowOf(hr).clearNextStartedActivities(); // an earlier login screen (finished, not destroyed here) hears this login too and starts the main screen again
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "考试"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "考试");
        Activity exam = StockRun.open(AppRun.nextScreen(hr, 20000));
        StockRun.press(exam.findViewById(entry));
        return StockRun.open(AppRun.nextScreen(exam, 20000));
    }

    /** From 考试发起's list, 新增's form with the name typed and the company's question bank picked. */
    private static Activity newExam(Activity list, String name) throws InterruptedException {
        StockRun.press(list.findViewById(R.id.product_add));
        Activity create = StockRun.open(AppRun.nextScreen(list, 20000));
        View form = create.getWindow().getDecorView();
        assertTrue(StockRun.shows(form, "名称"));
        StockRun.fill(form, "名称", name);
        StockRun.press(find(form, FormExamBankView.class).textView);
        Activity banks = sheet(create);
        assertTrue(StockRun.shows(banks.findViewById(R.id.recyclerView), "安全生产题库 (总计3题)"));
        StockRun.touch(banks.findViewById(R.id.recyclerView), "安全生产题库 (总计3题)");
        assertTrue(AppRun.reach(StockRun.withText(banks.getWindow().getDecorView(), "确定")));
        StockRun.touch(banks.getWindow().getDecorView(), "确定");
        answer(create, banks);
        return create;
    }

    /** Picks the colleague 赵敏 in the form's 人员范围. */
    private static void examinee(Activity create) throws InterruptedException {
        StockRun.press(find(create.getWindow().getDecorView(), FormExamUserRangeView.class).textView);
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
    }

    /** Picks the start (the picker's year turned on by the number) and end, no delay limit, and taps 发布; the form's rows. */
    private static RecyclerView schedule(View form, int startYears) throws InterruptedException {
        RecyclerView rows = form.findViewById(R.id.form_recycler_view);
        rows.scrollToPosition(6);
        AppRun.idle(300);
        pickTime(rows, "考试开始时间", startYears);
        pickTime(rows, "考试结束时间", 2);
        StockRun.press(find(form, FormExamTimeDelayView.class).textView);
        StockRun.pick(1);  // 不限制
        StockRun.touch(form, "发布");
        return rows;
    }

    /** The exam's row on 考试发起's list, once listed. */
    private static View listed(Activity list, String name) throws InterruptedException {
        ExpandableListView listed = list.findViewById(R.id.listView);
        assertTrue("the list shows " + name, StockRun.shows(listed, name));
        View row = StockRun.withText(listed, name);
        while (row.getParent() != listed) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the list's exam row and pulls the 考试成绩 it opens down to load it. */
    private static Activity scores(Activity list, View row) throws InterruptedException {
        StockRun.press(row);
        Activity scores = StockRun.open(AppRun.nextScreen(list, 20000));
        pull(scores.findViewById(R.id.overscroll_layout));
        settle();
        AppRun.until(() -> StockRun.text(scores.getWindow().getDecorView(), R.id.score).startsWith("总分"), 20000);
        return scores;
    }

    /** In 我的考试, opens the exam; its time up, the page has it submitted with the answers, and the tip's 我知道了 leads on to the result. */
    private static View take(Activity mine, String name, String answers) throws Exception {
        assertTrue(StockRun.shows(mine.findViewById(R.id.listView), name));
        StockRun.touch(mine.findViewById(R.id.listView), name);
        Activity taking = StockRun.open(AppRun.nextScreen(mine, 20000));
        ShadowWebView page = Shadows.shadowOf((WebView) taking.findViewById(R.id.webView));
        ((JsBridge) page.getJavascriptInterface("native")).timeOutSubmitExam(""); // the page, its time up, has the exam submitted
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(answers); // and hands over the answers
        assertTrue("the tip that the exam is submitted", AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof ExamTipDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        ExamTipDialog tip = (ExamTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前考试已提交！", tip.tipText.getText().toString());
        StockRun.touch(tip.getWindow().getDecorView(), "我知道了"); // the only way on: the tip can't be cancelled
        assertFalse("the tip closes", tip.isShowing());
        return StockRun.open(AppRun.nextScreen(taking, 20000)).getWindow().getDecorView();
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
