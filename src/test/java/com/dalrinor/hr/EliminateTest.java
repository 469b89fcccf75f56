package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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

import standin.StandIns;

/**
 * 人事 → 招聘 → 候选人列表: a candidate's 淘汰 refuses an empty reason and, with one, eliminates the
 * candidate: 已淘汰 counts it and its detail shows the reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class EliminateTest {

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
    public void candidateIsEliminatedWithAReason() throws Exception {
        Activity candidates = Recruiting.open("候选人列表");
        assertTrue(Recruiting.until(() -> StockRun.withText(Recruiting.page(candidates, 0), "周敏") != null, 20000));
        StockRun.touch(StockRun.row(Recruiting.page(candidates, 0), "周敏"), "周敏");
        Activity candidate = StockRun.open(AppRun.nextScreen(candidates, 20000));
        assertTrue("the candidate is shown", Recruiting.until(() -> "13900000066".equals(StockRun.text(candidate.getWindow().getDecorView(), R.id.tv_candidate_detail_phone)), 20000));
        assertTrue(AppRun.reach(candidate.findViewById(R.id.bt_eliminate)));
        StockRun.press(candidate.findViewById(R.id.bt_eliminate));
        Activity eliminate = StockRun.open(AppRun.nextScreen(candidate, 20000));
        StockRun.later(300);
        View form = eliminate.getWindow().getDecorView();
        assertNotNull(Recruiting.await(form, "淘汰原因", 20000));
        StockRun.touch(form, "提交");
        assertNotNull("an empty reason is refused", Recruiting.await(form, "淘汰原因不能为空", 20000));
        StockRun.fill(form, "淘汰原因", "期望薪资过高");
        assertTrue(AppRun.reach(StockRun.withText(form, "提交")));
        StockRun.touch(form, "提交");
        assertTrue(StockRun.toasted("候选人已淘汰"));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) candidates.findViewById(R.id.viewpagertab)).getChildAt(0);
        View eliminated = Recruiting.await(tabs, "已淘汰(1)", 20000);
        assertNotNull("已淘汰 counts it", eliminated);
        StockRun.press(eliminated);
        Recruiting.slide(candidates);
        assertTrue("the 已淘汰 page lists it", Recruiting.until(() -> StockRun.withText(Recruiting.page(candidates, 5), "周敏") != null, 20000));
        View row = StockRun.row(Recruiting.page(candidates, 5), "周敏");
        StockRun.touch(row, "周敏");
        Activity detail = StockRun.open(AppRun.nextScreen(candidates, 20000));
        View shown = detail.getWindow().getDecorView();
        AppRun.until(() -> "期望薪资过高".equals(StockRun.text(shown, R.id.tv_eliminate_reason)), 20000);
        assertEquals("期望薪资过高", StockRun.text(shown, R.id.tv_eliminate_reason));
    }
}
