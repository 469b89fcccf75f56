package com.dalrinor.workspace.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.datacenter.activity.DataCenterMainActivity;
import com.dalrinor.workspace.datacenter.activity.DataCenterWebViewActivity;
import com.dalrinor.workspace.datacenter.activity.DataSheetActivity;
import com.dalrinor.workspace.datacenter.activity.ReportAdvancedSearchActivity;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.task2.TaskScreens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * Job 16: 数据中心 → 汇报数据 shows the company's report chart page; its 报表 opens the advanced
 * search (the bundled time and reference-line choices, the server's report fields), which wants a
 * colleague (picked in the people picker) and a time, then opens this month's statistics sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class DataCenterTest {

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
    public void reportDataChartSearchAndSheet() throws Exception {
        String bea = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Writer", "bea").get("id").getAsString();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        DataCenterMainActivity center = TaskScreens.open(AppRun.workModule(main, "datecenter"));
        TaskScreens.touch(center, "汇报数据");
        DataCenterWebViewActivity chart = TaskScreens.open(AppRun.nextScreen(center, 20000));
        WebView page = (WebView) chart.findViewById(R.id.webView);
        assertTrue(TaskScreens.await(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null));
        assertEquals(UserManager.getInstance().getModuleHost().getChart() + "/report", Shadows.shadowOf(page).getLastLoadedUrl());

        TaskScreens.touch(chart, "报表");
        ReportAdvancedSearchActivity search = TaskScreens.open(AppRun.nextScreen(chart, 20000));
        ListView sections = (ListView) search.findViewById(R.id.listView);
        assertTrue(TaskScreens.await(() -> shown(sections, "汇报数") != null && shown(sections, "本月") != null));
        TaskScreens.press(search.findViewById(R.id.bt_complete), "完成");
        assertEquals("请选择对象", ShadowToast.getTextOfLatestToast());
        pickColleague(search, sections, "Bea Writer");
        assertTrue(TaskScreens.await(() -> shown(sections, "Bea Writer") != null));
        TaskScreens.press(search.findViewById(R.id.bt_complete), "完成");
        TaskScreens.await(() -> "请选择时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        touchSection(sections, "本月");
        TaskScreens.press(search.findViewById(R.id.bt_complete), "完成");
        Intent next = AppRun.nextScreen(search, 20000);
        StatisticsRequestModel asked = (StatisticsRequestModel) next.getSerializableExtra("data");
        assertEquals(bea, asked.getIds());
        assertEquals(3, asked.getTimeType());
        assertEquals(new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new Date()), asked.getTimeValue());

        DataSheetActivity sheet = TaskScreens.open(next);
        WebView table = (WebView) sheet.findViewById(R.id.webview);
        assertEquals("file:///android_asset/datacenter/index.html", Shadows.shadowOf(table).getLastLoadedUrl());
        assertTrue(sheet.getAssets().list("datacenter").length > 0);
        // the page has loaded: the server's statistics go into its table
        Shadows.shadowOf(table).getWebViewClient().onPageFinished(table, "file:///android_asset/datacenter/index.html");
        assertTrue(TaskScreens.await(() -> Shadows.shadowOf(table).getLastLoadedUrl().startsWith("javascript:setData(")));
        assertTrue(Shadows.shadowOf(table).getLastLoadedUrl().contains("汇报数"));
    }

    /**
     * The text on a statistics search's sections (or null), as a user finds it: the list swiped from its top down
     * until a made row shows it.
     */
    static TextView shown(ListView sections, String text) {
        sections.setSelection(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView found = TaskScreens.text(sections, text);
        for (int swipes = 0; found == null && swipes < 20 && sections.canScrollVertically(1); swipes++) {
            sections.scrollListBy(sections.getHeight() / 2);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            found = TaskScreens.text(sections, text);
        }
        return found;
    }

    /** Taps a choice (or 添加 text) on a statistics search's sections, found as a user swipes to it and reached; a picked choice shows its mark. */
    static void touchSection(ListView sections, String text) throws InterruptedException {
        TaskScreens.await(() -> shown(sections, text) != null);
        TextView choice = shown(sections, text);
        if (choice == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        TaskScreens.touch(sections, text);
        if (choice instanceof CheckBox) {
            assertTrue(text + " shows picked", ((CheckBox) shown(sections, text)).isChecked());
        }
    }

    /** On a statistics search, picks the colleague in the people picker that its 对象 section opens. */
    static void pickColleague(Activity search, ListView sections, String name) throws Exception {
        touchSection(sections, "+选择一个或者多个同事查询");
        TaskScreens.pickColleague(search, R.id.rv_list, name);
    }
}
