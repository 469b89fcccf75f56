package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        StockRun.tap(StockRun.row(Recruiting.page(candidates, 0), "周敏"), "周敏");
        Activity candidate = StockRun.open(AppRun.nextScreen(candidates, 1000));
        AppRun.idle(500);
        candidate.findViewById(R.id.bt_eliminate).performClick();
        Activity eliminate = StockRun.open(AppRun.nextScreen(candidate, 1000));
        StockRun.later(300);
        View form = eliminate.getWindow().getDecorView();
        StockRun.tap(form, "提交");
        AppRun.idle(300);
        assertNotNull("an empty reason is refused", StockRun.withText(form, "淘汰原因不能为空"));
        StockRun.fill(form, "淘汰原因", "期望薪资过高");
        StockRun.tap(form, "提交");
        AppRun.idle(1000);
        assertEquals("候选人已淘汰", StockRun.toast());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) candidates.findViewById(R.id.viewpagertab)).getChildAt(0);
        View eliminated = Recruiting.await(tabs, "已淘汰(1)", 3000);
        assertNotNull("已淘汰 counts it", eliminated);
        eliminated.performClick();
        AppRun.idle(1000);
        View row = StockRun.row(Recruiting.page(candidates, 5), "周敏");
        assertNotNull("the 已淘汰 page lists it", row);
        StockRun.tap(row, "周敏");
        Activity detail = StockRun.open(AppRun.nextScreen(candidates, 1000));
        AppRun.idle(500);
        assertEquals("期望薪资过高", StockRun.text(detail.getWindow().getDecorView(), R.id.tv_eliminate_reason));
    }
}
