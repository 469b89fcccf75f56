package com.dalrinor.workspace.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceSubordinatesActivity;
import com.dalrinor.workspace.attendance.controller.activity.SubordinatesAttendanceListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * Subordinates' attendance from the work tab: the month's counts of a subordinate under the columns' titles, as
 * the server sums them for the leader, and the subordinate's records behind them (their row reached at 360x640 dp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SubordinatesAttendanceTest {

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
    public void subordinatesMonth() throws Exception {
        long me = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("id").getAsLong();
        long bea = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Field", "bea").get("id").getAsLong();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis();
        JsonObject r = new JsonObject();
        r.addProperty("uid", bea);
        r.addProperty("level_id", 1);
        r.addProperty("level_name", "正常班");
        r.addProperty("type", 1);
        r.addProperty("status", 2);
        r.addProperty("status_type", 1);
        r.addProperty("handle_time", dayStart + 9 * 3600000L + 600000);
        r.addProperty("date_time", dayStart);
        r.addProperty("rule_handle_time", dayStart + 9 * 3600000L);
        AppRun.serverPost(servers.getServerUrl() + "/Attendance/Attendance", r);
        JsonObject month = new JsonObject();
        month.addProperty("leader_uid", me);
        month.addProperty("uid", bea);
        month.addProperty("normal", 17);
        month.addProperty("abnormal", 1);
        month.addProperty("outwork", 2);
        AppRun.serverPost(servers.getServerUrl() + "/Attendance/Summary", month);
        Main2Activity main = AppRun.main("13800000001", "secret1");

        Intent under = AppRun.workModule(main, "attendance.under_attendance");
        Activity list = Robolectric.buildActivity(AttendanceSubordinatesActivity.class, under).setup().get();
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(list.findViewById(R.id.animatedExpand), "Bea Field") != null));
        View row = AttendanceRun.viewWithText(list.findViewById(R.id.animatedExpand), "Bea Field");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertEquals("18", text(row, R.id.tv_total));
        assertEquals("17", text(row, R.id.tv_normal));
        assertEquals("1", text(row, R.id.tv_error));
        assertEquals("2", text(row, R.id.tv_outwork));
        // the head row names the columns
        for (String column : new String[]{"总计", "正常", "异常", "外勤"}) {
            View title = AttendanceRun.viewWithText(list.findViewById(R.id.animatedExpand), column);
            assertTrue(column, title != null && title.isShown());
        }
        assertTrue(AppRun.reach(row));
        row.performClick();
        Activity records = Robolectric.buildActivity(SubordinatesAttendanceListActivity.class, AppRun.nextScreen(list, 1000)).setup().get();
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(records.findViewById(R.id.animatedExpand), "迟到") != null));
        View late = AttendanceRun.viewWithText(records.findViewById(R.id.animatedExpand), "迟到");
        assertEquals("09:10", text((View) late.getParent(), R.id.tv_time));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
