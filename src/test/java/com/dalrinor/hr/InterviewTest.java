package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * 人事 → 招聘: a candidate's 转到 → 面试 refuses a missing interview time and, with one picked, schedules
 * the interview; 面试日程 lists it under 待面试 with its time, and its row opens 面试详情, where 通过 with an
 * evaluation ends it: 面试日程 lists it under 已结束 as passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        StockRun.tap(StockRun.row(Recruiting.page(candidates, 0), "周敏"), "周敏");
        Activity candidate = StockRun.open(AppRun.nextScreen(candidates, 1000));
        AppRun.idle(500);
        candidate.findViewById(R.id.bt_turn_to).performClick();
        AppRun.idle(300);
        Recruiting.dialogRow(1); // 面试, two stages on from 新申请
        Activity change = StockRun.open(AppRun.nextScreen(candidate, 1000));
        StockRun.later(300);
        View form = change.getWindow().getDecorView();
        StockRun.tap(form, "提交");
        AppRun.idle(300);
        assertNotNull("a missing time is refused", StockRun.withText(form, "面试时间不能为空"));
        StockRun.tap(form, "面试时间");
        AppRun.idle(300);
        StockRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // the picker's time: now
        AppRun.idle(300);
        StockRun.tap(form, "提交");
        AppRun.idle(1000);
        assertEquals("候选人转面试", StockRun.toast());

        Activity interviews = Recruiting.entry(recruiting, "面试日程");
        StockRun.later(300);
        AppRun.idle(300);
        View list = interviews.getWindow().getDecorView();
        assertNotNull("待面试 counts it", StockRun.withText(list, "待面试(1)"));
        View name = StockRun.withText(list, "周敏");
        assertNotNull("the interview is listed", name);
        StockRun.tap(list, "周敏");
        Activity detail = StockRun.open(AppRun.nextScreen(interviews, 1000));
        AppRun.idle(500);
        View screen = detail.getWindow().getDecorView();
        assertNotNull(StockRun.withText(screen, "面试详情"));
        String time = StockRun.text((View) name.getParent(), R.id.tv_interview_time);
        assertNotEquals("the picked time is kept", "未设置面试时间", time);
        assertEquals(time, StockRun.text(screen, R.id.tv_interview_time));

        detail.findViewById(R.id.bt_pass).performClick();
        Activity evaluate = StockRun.open(AppRun.nextScreen(detail, 1000));
        StockRun.later(300);
        View review = evaluate.getWindow().getDecorView();
        StockRun.fill(review, "面试评价", "沟通清楚，基础扎实");
        StockRun.tap(review, "提交");
        AppRun.idle(1000);
        assertEquals("面试评价成功", StockRun.toast());
        StockRun.later(300);
        AppRun.idle(300);
        assertNotNull("已结束 counts it", StockRun.withText(list, "已结束(1)"));
        assertNotNull("passed", StockRun.withText(list, "已通过"));
        assertNotNull("at its time", StockRun.withText(list, time));
    }
}
