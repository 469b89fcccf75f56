package com.dalrinor.workspace.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.common.activity.other.datePickerActivity.DatePickActivity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.datacenter.activity.DataCenterMainActivity;
import com.dalrinor.workspace.datacenter.activity.DataCenterWebViewActivity;
import com.dalrinor.workspace.datacenter.activity.DataSheetActivity;
import com.dalrinor.workspace.datacenter.activity.ReportAdvancedSearchActivity;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.task2.TaskScreens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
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
 * 数据中心 → 汇报数据 shows the company's report chart page; its 报表 opens the advanced
 * search (the bundled time and reference-line choices, the server's report fields), which wants a
 * colleague (picked in the people picker) and a time (a range of days touched in 自定义时间's day grid, marked there,
 * comes back picked), then opens the statistics sheet of that range, which gets the room below its bar and counts
 * the colleague's reports: none, then, once she sends one, one in the months touched in the month grid (asked as
 * those months), none in 上月; a week touched in the week grid is asked as that week and counts a report sent in it,
 * and two weeks touched are asked as a range of weeks.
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
        // 自定义时间: a range of days picked by touch in the day grid, its days marked, comes back as a picked time
        touchSection(sections, "+自定义时间");
        DatePickActivity picker = TaskScreens.open(AppRun.nextScreen(search, 20000));
        RecyclerView days = (RecyclerView) picker.findViewById(R.id.rv_day);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker's sheet slides up
        assertTrue(TaskScreens.await(() -> days.getChildCount() > 20));
        int from = -1; // the picker opens on today, picked: its round mark shows
        for (int i = 0; i < days.getChildCount(); i++) {
            from = onMark(days.getChildAt(i).findViewById(R.id.single_select)) ? days.getChildAdapterPosition(days.getChildAt(i)) : from;
        }
        assertTrue(from > 3);
        int to = from + 8; // a tap on the day after next week's makes the range
        AppRun.tap(days.findViewHolderForAdapterPosition(to).itemView);
        AppRun.idle(200);
        for (int at = from - 1; at <= to + 1; at++) {
            assertEquals("day " + at + " marked", at >= from && at <= to, onRange(days, at));
        }
        TaskScreens.touch(picker, "确定");
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日", Locale.ROOT);
        String range = day.format(new Date((from - 4) * 86400000L - 28800000L)) + "-" + day.format(new Date((to - 4) * 86400000L - 28800000L));
        assertTrue(TaskScreens.await(() -> shown(sections, range) instanceof CheckBox && ((CheckBox) shown(sections, range)).isChecked()));
        // the picked range is asked as its key; the sheet, given the room below its bar, counts Bea's reports in it: none yet
        DataSheetActivity sheet = sheet(search);
        StatisticsRequestModel asked = (StatisticsRequestModel) sheet.getIntent().getSerializableExtra("data");
        assertEquals(bea, asked.getIds());
        assertEquals(1, asked.getTimeType());
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        assertEquals(key.format(new Date((from - 4) * 86400000L - 28800000L)) + "-" + key.format(new Date((to - 4) * 86400000L - 28800000L)), asked.getTimeValue());
        WebView table = (WebView) sheet.findViewById(R.id.webview);
        View sheetBar = sheet.findViewById(R.id.include_title_bar); // (a WebView keeps no frame here: the room it is measured to)
        assertTrue("the sheet gets the room below its bar", table.getMeasuredHeight() > 0 && table.getMeasuredHeight() == ((View) table.getParent()).getHeight() - sheetBar.getHeight());
        assertEquals("[对象, 汇报数, 迟交数, Bea Writer, 0, 0]", row(sheet));

        // Bea sends a daily report (her app): this month and the next, touched in the picker's month grid, count it
        JsonObject report = new JsonObject();
        report.addProperty("uid", bea);
        report.addProperty("type", 1);
        // (on a Sunday, the day after: the picker's rows run Sunday to Saturday, and a row's week is keyed from its Monday)
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        report.addProperty("report_time", System.currentTimeMillis() + (sunday ? 86400000L : 0));
        AppRun.serverPost(servers.getServerUrl() + "/Report/Report", report);
        touchSection(sections, "+自定义时间");
        DatePickActivity monthPicker = TaskScreens.open(AppRun.nextScreen(search, 20000));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TaskScreens.press(monthPicker.findViewById(R.id.month), "月");
        Calendar month = Calendar.getInstance();
        RecyclerView months = (RecyclerView) monthPicker.findViewById(R.id.rv_month);
        int now = (month.get(Calendar.YEAR) - 1970) * 12 + month.get(Calendar.MONTH); // the month grid opens on this month, picked
        assertTrue(TaskScreens.await(() -> months.findViewHolderForAdapterPosition(now + 1) != null));
        AppRun.tap(months.findViewHolderForAdapterPosition(now + 1).itemView);
        TaskScreens.touch(monthPicker, "确定");
        SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyyMM", Locale.ROOT);
        String thisMonth = yyyyMM.format(month.getTime());
        month.add(Calendar.MONTH, 1);
        sheet = sheet(search);
        asked = (StatisticsRequestModel) sheet.getIntent().getSerializableExtra("data");
        assertEquals(3, asked.getTimeType());
        assertEquals(thisMonth + "-" + yyyyMM.format(month.getTime()), asked.getTimeValue());
        assertEquals("[对象, 汇报数, 迟交数, Bea Writer, 1, 0]", row(sheet));
        // last month holds none of it
        touchSection(sections, "上月");
        assertEquals("[对象, 汇报数, 迟交数, Bea Writer, 0, 0]", row(sheet(search)));

        // a week touched in the week grid (rows Sunday to Saturday) counts a report sent on its Wednesday
        int wednesday = from - from % 7 + 10; // next week's row
        report.addProperty("report_time", (wednesday - 4) * 86400000L + 14400000L); // its noon
        AppRun.serverPost(servers.getServerUrl() + "/Report/Report", report);
        touchSection(sections, "+自定义时间");
        DatePickActivity weekPicker = TaskScreens.open(AppRun.nextScreen(search, 20000));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TaskScreens.press(weekPicker.findViewById(R.id.week), "周");
        RecyclerView weeks = (RecyclerView) weekPicker.findViewById(R.id.rv_day);
        AppRun.tap(weeks.findViewHolderForAdapterPosition(from).itemView); // lets go this week's row, picked on opening
        AppRun.idle(200);
        AppRun.tap(weeks.findViewHolderForAdapterPosition(wednesday).itemView);
        AppRun.idle(200);
        assertTrue(onRange(weeks, wednesday - 3) && onRange(weeks, wednesday + 3) && !onRange(weeks, from));
        TaskScreens.touch(weekPicker, "确定");
        sheet = sheet(search);
        assertEquals(2, ((StatisticsRequestModel) sheet.getIntent().getSerializableExtra("data")).getTimeType());
        assertEquals("[对象, 汇报数, 迟交数, Bea Writer, 1, 0]", row(sheet));
        // a second row touched makes a week range (this week's, picked on opening, to the week after next's), asked as weeks
        touchSection(sections, "+自定义时间");
        DatePickActivity rangePicker = TaskScreens.open(AppRun.nextScreen(search, 20000));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TaskScreens.press(rangePicker.findViewById(R.id.week), "周");
        AppRun.tap(((RecyclerView) rangePicker.findViewById(R.id.rv_day)).findViewHolderForAdapterPosition(wednesday + 7).itemView);
        TaskScreens.touch(rangePicker, "确定");
        sheet = sheet(search);
        assertEquals(2, ((StatisticsRequestModel) sheet.getIntent().getSerializableExtra("data")).getTimeType());
        assertEquals("[对象, 汇报数, 迟交数, Bea Writer, 2, 0]", row(sheet));
    }

    /** 完成 pressed on the search: the sheet it opens, its page loaded. */
    static DataSheetActivity sheet(Activity search) throws Exception {
        TaskScreens.press(search.findViewById(R.id.bt_complete), "完成");
        DataSheetActivity sheet = TaskScreens.open(AppRun.nextScreen(search, 20000));
        WebView table = (WebView) sheet.findViewById(R.id.webview);
        assertEquals("file:///android_asset/datacenter/index.html", Shadows.shadowOf(table).getLastLoadedUrl());
        Shadows.shadowOf(table).getWebViewClient().onPageFinished(table, "file:///android_asset/datacenter/index.html");
        return sheet;
    }

    /** The sheet's titles, then its rows, as its table shows them once the server's statistics go in (setData). */
    static String row(DataSheetActivity sheet) throws InterruptedException {
        WebView table = (WebView) sheet.findViewById(R.id.webview);
        assertTrue(TaskScreens.await(() -> Shadows.shadowOf(table).getLastLoadedUrl().startsWith("javascript:setData(")));
        String call = Shadows.shadowOf(table).getLastLoadedUrl();
        JsonObject data = JsonParser.parseString(JsonParser.parseString(call.substring(19, call.length() - 1)).getAsString()).getAsJsonObject();
        List<String> shown = new ArrayList<>();
        data.getAsJsonArray("titles").forEach(title -> shown.add(title.getAsJsonObject().get("name").getAsString()));
        for (JsonElement rows : data.getAsJsonArray("values")) {
            rows.getAsJsonArray().forEach(cell -> shown.add(cell.getAsJsonObject().get("showVal").getAsString()));
        }
        return shown.toString();
    }

    /** Whether the date picker's day (its place in the grid) shows on the ground of a picked range. */
    private static boolean onRange(RecyclerView days, int at) {
        return onMark(days.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.bg));
    }

    /** Whether the date picker's mark (a day's ground or round mark) shows, not left clear. */
    private static boolean onMark(View mark) {
        Drawable ground = mark.getBackground();
        return ground != null && !(ground instanceof ColorDrawable && ((ColorDrawable) ground).getAlpha() == 0);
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
