package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.exam.controller.activity.ExamingWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * 人事 → 考试 → 我的考试: the list loads the user's exams, a taken one shows its score, and tapping an
 * untaken one opens the exam.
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
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "考试"));
        StockRun.tap(hr.findViewById(R.id.tab_grid), "考试");
        Activity exam = StockRun.open(AppRun.nextScreen(hr, 20000));
        assertTrue(AppRun.reach(exam.findViewById(R.id.my_exam_layout)));
        exam.findViewById(R.id.my_exam_layout).performClick();
        Activity mine = StockRun.open(AppRun.nextScreen(exam, 20000));
        ExpandableListView list = mine.findViewById(R.id.listView);
        assertTrue("my exams are listed", AppRun.until(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0 && list.getExpandableListAdapter().getChildrenCount(0) == 2, 20000));
        View taken = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("安全生产考试", ((TextView) taken.findViewById(R.id.name)).getText().toString());
        assertEquals("总分 100", ((TextView) taken.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("85", ((TextView) taken.findViewById(R.id.score)).getText().toString());

        View untaken = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
        assertEquals("新员工入职考试", ((TextView) untaken.findViewById(R.id.name)).getText().toString());
        untaken.performClick();
        Intent started = AppRun.nextScreen(mine, 20000);
        assertEquals(ExamingWebActivity.class.getName(), started.getComponent().getClassName());
    }
}
