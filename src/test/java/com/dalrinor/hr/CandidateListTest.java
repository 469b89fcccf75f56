package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 人事 → 招聘 → 候选人列表: the stage tabs show the company's counts and the 新申请 page lists its
 * new candidate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CandidateListTest {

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
    public void candidatesAreListedByStage() throws Exception {
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        StockRun.tap(hr.findViewById(R.id.tab_grid), "招聘");
        Activity recruiting = StockRun.open(AppRun.nextScreen(hr, 2000));
        StockRun.tap(recruiting.findViewById(R.id.rv_recruitment_main), "候选人列表");
        Activity candidates = StockRun.open(AppRun.nextScreen(recruiting, 2000));
        AppRun.idle(500);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) candidates.findViewById(R.id.viewpagertab)).getChildAt(0);
        assertEquals("新申请(1)", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("待沟通(0)", ((TextView) tabs.getChildAt(1)).getText().toString());
        ViewGroup pager = candidates.findViewById(R.id.viewpager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rv_candidate);
        assertNotNull("the new candidate is listed", StockRun.row(list, "周敏"));
    }
}
