package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * 人事 → 招聘 → 候选人列表: the stage tabs show the company's counts and the 新申请 page lists its
 * new candidate, whom the filter 按职位 on another position leaves out; 招聘数据 opens its page, filling the screen below
 * its bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        JsonObject position = new JsonObject(); // a second open position, with no candidate yet
        position.addProperty("name", "会计");
        position.addProperty("recruit_num", 1);
        position.addProperty("publish_status", 2);
        AppRun.serverPost(servers.getServerUrl() + "/hr/position", position);
        Activity hr = StockRun.module("13800000052", "secret52", "hr");
        assertTrue(StockRun.shows(hr.findViewById(R.id.tab_grid), "招聘"));
        StockRun.touch(hr.findViewById(R.id.tab_grid), "招聘");
        Activity recruiting = StockRun.open(AppRun.nextScreen(hr, 20000));
        assertTrue(StockRun.shows(recruiting.findViewById(R.id.rv_recruitment_main), "候选人列表"));
        StockRun.touch(recruiting.findViewById(R.id.rv_recruitment_main), "候选人列表");
        Activity candidates = StockRun.open(AppRun.nextScreen(recruiting, 20000));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) candidates.findViewById(R.id.viewpagertab)).getChildAt(0);
        assertTrue(AppRun.until(() -> "新申请(1)".equals(((TextView) tabs.getChildAt(0)).getText().toString()), 20000));
        assertEquals("待沟通(0)", ((TextView) tabs.getChildAt(1)).getText().toString());
        RecyclerView list = Recruiting.page(candidates, 0);
        assertTrue("the new candidate is listed", AppRun.until(() -> StockRun.withText(list, "周敏") != null, 20000));

        Recruiting.menu(candidates, R.id.action_sort);
        StockRun.slideIn(candidates.findViewById(R.id.dl_layout));
        assertTrue(AppRun.until(() -> StockRun.holds(candidates.findViewById(R.id.rv_drawer_right), "会计"), 20000));
        View other = StockRun.row(candidates.findViewById(R.id.rv_drawer_right), "会计");
        assertNotNull("the drawer offers the positions", other);
        StockRun.press(other);
        StockRun.press(candidates.findViewById(R.id.bt_sort_commit));
        assertTrue("按职位 会计: not the candidate for 出纳", AppRun.until(() -> StockRun.withText(list, "周敏") == null, 20000));

        StockRun.touch(recruiting.findViewById(R.id.rv_recruitment_main), "招聘数据");
        Activity data = StockRun.open(AppRun.nextScreen(recruiting, 20000));
        WebView page = data.findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/config/data_url_recruit"));
        View room = data.findViewById(R.id.fragment_container);
        AppRun.idle(200);
        ViewGroup frame = (ViewGroup) page.getParent(); // a WebView lays out no size of its own here: the room its neighbours leave it
        int left = frame.getHeight();
        for (int i = 0; i < frame.getChildCount(); i++) {
            left -= frame.getChildAt(i) == page ? 0 : frame.getChildAt(i).getHeight();
        }
        assertEquals("the data page gets the screen below its bar", room.getHeight(), left);
    }
}
