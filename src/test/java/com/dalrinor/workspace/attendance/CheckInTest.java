package com.dalrinor.workspace.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.controller.activity.PunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * Check-in and check-out from the work tab at the place the location stand-in gives: a punch sent
 * before the place is known is refused; each punch closes its screen and the day's row shows it
 * done and normal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CheckInTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
        System.clearProperty("dalrinor.location");
    }

    @Test
    public void checkInThenOutShowsBothDone() throws Exception {
        System.setProperty("dalrinor.location", "39.9151,116.4041,1 Office Road");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Intent checkin = AppRun.workModule(main, "attendance.checkin");
        Activity screen = Robolectric.buildActivity(AttendanceActivity.class, checkin).setup().get();
        AttendanceRun.idle(1000);
        ListView rows = screen.findViewById(R.id.lv_sign_in_list);

        for (int punch : new int[]{R.id.cb_attendance, R.id.cb_attendance_out}) {
            rows.getChildAt(0).findViewById(punch).performClick();
            Activity punchScreen = Robolectric.buildActivity(PunchActivity.class, AppRun.nextScreen(screen, 1000)).create().get();
            punchScreen.findViewById(R.id.bt_attendance_dialog_commit).performClick();
            assertEquals("正在定位，请稍后", ShadowToast.getTextOfLatestToast());
            AttendanceRun.idle(1000);
            punchScreen.findViewById(R.id.bt_attendance_dialog_commit).performClick();
            AttendanceRun.idle(1500);
            assertTrue(punchScreen.isFinishing());
        }
        assertTrue(text(rows, R.id.tv_action).endsWith("已签到"));
        assertEquals("正常", text(rows, R.id.tv_status));
        assertTrue(text(rows, R.id.tv_action_out).endsWith("已签退"));
        assertEquals("正常", text(rows, R.id.tv_status_out));
    }

    private static String text(ListView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }
}
