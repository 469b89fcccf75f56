package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.iconImageView.DarkIconImageView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * 人事 → 招聘: a candidate's 转到 → 面试 refuses a missing interview time and, with one picked and
 * 短信通知面试人 turned off, schedules the interview with no text message to the candidate; 面试日程
 * lists it under 待面试 with its time, under 按日期 今天 and not 以后, its search finds it by name (a
 * name no interview has finds none), and its row opens 面试详情, where 通过 with an evaluation ends
 * it: 面试日程 lists it under 已结束 as passed. A candidate's interview without a time, from 候选人列表 → 面试:
 * 设置面试时间 and another interviewer picked from the avatar are shown by the reloaded and the reopened detail; the
 * picker opened again greys out that interviewer and not a colleague whose uid is the interview step's id. 面试日程's
 * pull down that fails for want of a network ends with its failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class InterviewTest {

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
    public void interviewIsScheduledListedAndOpened() throws Exception {
        Activity recruiting = Recruiting.main();
        Activity candidates = Recruiting.entry(recruiting, "候选人列表");
        assertTrue(Recruiting.until(() -> StockRun.withText(Recruiting.page(candidates, 0), "周敏") != null, 20000));
        StockRun.touch(Recruiting.page(candidates, 0), "周敏");
        Activity candidate = StockRun.open(AppRun.nextScreen(candidates, 20000));
        assertTrue("the candidate is shown", Recruiting.until(() -> "13900000066".equals(StockRun.text(candidate.getWindow().getDecorView(), R.id.tv_candidate_detail_phone)), 20000));
        assertTrue(AppRun.reach(candidate.findViewById(R.id.bt_turn_to)));
        StockRun.press(candidate.findViewById(R.id.bt_turn_to));
        Recruiting.dialogRow(1); // 面试, two stages on from 新申请
        Activity change = StockRun.open(AppRun.nextScreen(candidate, 20000));
        View form = change.getWindow().getDecorView();
        assertNotNull(Recruiting.await(form, "面试时间", 20000)); // the form's fields come a moment after the screen
        assertTrue(AppRun.reach(change.findViewById(R.id.text_right)));
        StockRun.touch(form, "提交");
        assertTrue("a missing time is refused", AppRun.until(() -> StockRun.withText(form, "面试时间不能为空") != null, 20000));
        StockRun.touch(form, "面试时间");
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && StockRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 20000));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // the picker's time: now
        assertTrue(AppRun.reach(change.findViewById(R.id.lly_top)));
        StockRun.press(change.findViewById(R.id.lly_top)); // 短信通知面试人: off
        AppRun.idle(100); // the footer takes a tap again once the looper has run (its clicks are debounced)
        StockRun.touch(form, "提交");
        assertTrue(AppRun.until(() -> "候选人转面试".equals(StockRun.toast()), 20000));
        assertEquals("no text message to the candidate", 0, AppRun.serverGet(servers.getServerUrl() + "/hr/candidate/3601").getAsJsonObject("change_data").get("send_sms").getAsInt());

        Activity interviews = Recruiting.entry(recruiting, "面试日程");
        View list = interviews.getWindow().getDecorView();
        assertTrue("待面试 counts it", Recruiting.await(list, "待面试(1)", 20000) != null);
        View name = StockRun.withText(list, "周敏");
        assertNotNull("the interview is listed", name);
        StockRun.condition(list, "按日期", "以后");
        assertTrue("以后: none after today", Recruiting.await(list, "待面试(0)", 20000) != null);
        StockRun.condition(list, "以后", "今天");
        assertTrue("今天: today's interview", Recruiting.await(list, "待面试(1)", 20000) != null);

        StockRun.press(lastOfType(list, DarkIconImageView.class)); // the bar's search
        Activity search = StockRun.open(AppRun.nextScreen(interviews, 20000));
        find(search, "李");
        assertTrue("a name no interview has finds none", AppRun.until(() -> StockRun.withText(search.getWindow().getDecorView(), "没有搜索到任何数据") != null, 20000));
        find(search, "周");
        assertTrue("the name finds the interview", AppRun.until(() -> StockRun.withText(search.findViewById(R.id.rv_content), "周敏") != null, 20000));

        StockRun.touch(list, "周敏");
        Activity detail = StockRun.open(AppRun.nextScreen(interviews, 20000));
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> StockRun.withText(screen, "面试详情") != null, 20000));
        String time = StockRun.text(rowOf(StockRun.withText(list, "周敏")), R.id.tv_interview_time);
        assertNotEquals("the picked time is kept", "未设置面试时间", time);
        assertTrue(AppRun.until(() -> time.equals(StockRun.text(screen, R.id.tv_interview_time)), 20000));
        View bubble = screen.findViewById(R.id.ll_background);
        assertTrue("the interview's step shows its time in its bubble", bubble.getBackground() != null && AppRun.reach(bubble)
                && StockRun.withText(bubble, time) != null);
        assertTrue("the interviewer's avatar beside it", AppRun.reach(screen.findViewById(R.id.user_icon_img))
                && screen.findViewById(R.id.user_icon_img).getRight() <= bubble.getLeft());

        StockRun.press(detail.findViewById(R.id.bt_pass));
        Activity evaluate = StockRun.open(AppRun.nextScreen(detail, 20000));
        View review = evaluate.getWindow().getDecorView();
        assertNotNull(Recruiting.awaitView(review, R.id.et_content, 20000)); // the form's fields come a moment after the screen
        StockRun.fill(review, "面试评价", "沟通清楚，基础扎实");
        StockRun.touch(review, "提交");
        assertTrue(AppRun.until(() -> "面试评价成功".equals(StockRun.toast()), 20000));
        assertTrue("已结束 counts it", Recruiting.await(list, "已结束(1)", 20000) != null);
        View passed = StockRun.withText(list, "已通过");
        assertNotNull("passed", passed);
        assertNotNull("at its time", StockRun.withText(list, time));
        View row = rowOf(passed);
        View named = StockRun.withText(row, "周敏");
        assertTrue("the row shows whole, its state on the name's line", AppRun.reach(row) && named != null
                && named.getTop() == passed.getTop() && named.getParent() == passed.getParent());
        assertTrue("the row stacks four lines: name, phone, position, interview", row.getHeight() < 5 * named.getHeight());
    }

    @Test
    public void interviewTimeAndInterviewerAreChanged() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000061", "secret61", "赵刚", "zhaogang");
        JsonObject colleague = new JsonObject(); // her uid is the id of 王芳's interview step (at the stand-in the candidate's own id)
        colleague.addProperty("id", 10050);
        colleague.addProperty("account_uid", 10050);
        colleague.addProperty("username", "孙丽");
        colleague.addProperty("pinyin", "sunli");
        colleague.addProperty("is_delete", 0);
        AppRun.serverPost(servers.getServerUrl() + "/Department/User", colleague); // filed in the company as a login files her
        JsonObject candidate = new JsonObject();
        candidate.addProperty("id", 10050);
        candidate.addProperty("name", "王芳");
        candidate.addProperty("mobile", "13900000067");
        candidate.addProperty("birthday", 0);
        candidate.addProperty("position_id", 3611);
        AppRun.serverPost(servers.getServerUrl() + "/hr/candidate", candidate);
        JsonObject move = new JsonObject(); // moved to 面试 with no time yet
        move.addProperty("process_status", 3);
        move.add("change_data", new JsonObject());
        Recruiting.serverPut(servers.getServerUrl() + "/hr/candidate/10050/process/change", move);
        Activity candidates = Recruiting.open("候选人列表");
        Activity detail = interview(candidates);
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> StockRun.withText(screen, "设置面试时间") != null, 20000));
        StockRun.touch(screen, "设置面试时间");
        Activity change = StockRun.open(AppRun.nextScreen(detail, 20000));
        View form = change.getWindow().getDecorView();
        View field = Recruiting.awaitView(form, R.id.form_recycler_view, 20000); // the bar's title reads 面试时间 too
        assertNotNull(Recruiting.await(field, "面试时间", 20000));
        StockRun.touch(field, "面试时间");
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && StockRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 20000));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // the picker's time: now
        AppRun.idle(100);
        StockRun.touch(form, "提交");
        assertTrue(StockRun.toasted("面试时间修改成功"));
        assertTrue("the reloaded detail shows the time", Recruiting.until(() -> StockRun.withText(screen, "设置面试时间") == null
                && !StockRun.text(screen, R.id.tv_interview_time).isEmpty(), 20000));
        String time = StockRun.text(screen, R.id.tv_interview_time);
        StockRun.press(detail.findViewById(R.id.user_icon_img));
        Recruiting.pick(AppRun.nextScreen(detail, 20000), "赵刚");
        assertTrue(StockRun.toasted("面试官修改成功"));
        assertTrue("and the new interviewer", Recruiting.until(() -> StockRun.withText(screen, "赵刚") != null, 20000));
        StockRun.press(detail.findViewById(R.id.user_icon_img)); // the picker again
        UserCheckedActivity picker = Recruiting.picker(AppRun.nextScreen(detail, 20000), "孙丽");
        assertTrue("the current interviewer is greyed", Recruiting.greyed(picker, "赵刚"));
        assertFalse("a colleague whose uid is the step's id is not", Recruiting.greyed(picker, "孙丽"));
        picker.finish();

        detail.finish();
        View again = interview(candidates).getWindow().getDecorView();
        assertTrue("reopened, both kept", Recruiting.until(() -> StockRun.withText(again, time) != null && StockRun.withText(again, "赵刚") != null, 20000));
    }

    @Test
    public void failedRefreshEndsThePull() throws Exception {
        Activity interviews = Recruiting.open("面试日程");
        PullLayoutView pull = interviews.findViewById(R.id.refresh_view);
        assertTrue("the first page comes", Recruiting.until(pull::hasAnswered, 20000));
        servers.stop(); // the network is gone
        pull.startRefresh(); // a pull down
        assertTrue(Recruiting.until(pull::isRefreshing, 20000));
        assertTrue(StockRun.toasted("网络连接失败，请检查网络"));
        assertTrue("the pull ends with the failure", Recruiting.until(() -> !pull.isRefreshing(), 20000));
    }

    /** 候选人列表's 面试 page: 王芳's detail. */
    private static Activity interview(Activity candidates) throws InterruptedException {
        StockRun.touch(candidates.findViewById(R.id.viewpagertab), "面试(1)");
        Recruiting.slide(candidates);
        assertTrue(Recruiting.until(() -> StockRun.withText(Recruiting.page(candidates, 2), "王芳") != null, 20000));
        AppRun.touch(StockRun.withText(Recruiting.page(candidates, 2), "王芳")); // a finger on the name: the row is taller than the page shows
        return StockRun.open(AppRun.nextScreen(candidates, 20000));
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof android.widget.AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types the word into the search screen's field and presses its search key. */
    private static void find(Activity search, String word) {
        EditText field = search.findViewById(R.id.cloud_disk_search);
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The last view of the type under the view, or null. */
    private static View lastOfType(View view, Class<?> type) {
        View last = type.isInstance(view) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = lastOfType(((ViewGroup) view).getChildAt(i), type);
            last = found != null ? found : last;
        }
        return last;
    }
}
