package com.dalrinor.workspace.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.MediaScanner;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.AppUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;

/**
 * Check-in and check-out from the work tab at the place the location stand-in gives, each from its
 * row's button, within a user's reach at 360x640 dp: a punch sent
 * before the place is known (no fix yet) is refused; each punch closes its screen and the day's row shows it
 * done, with the status the server works out from the shift's times and the rule's place: normal
 * at the office within the times; a check-in after the shift's start is late, and a check-out
 * 2 km from the office is at the wrong place (each offered an appeal). Photos deleted from the punch's strip
 * are not sent: the punch sends those still shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CheckInTest {

    private static final String OFFICE = "39.9151,116.4041,1 Office Road";

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
        // the punch buttons' rapid-tap guard keeps the last tap's clock time in a static field,
        // which outlives a test while the clock starts again: this test's first tap is no repeat
        ReflectionHelpers.setStaticField(AppUtils2.class, "lastClickTime", 0L);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaScanner.class, "media");
    }

    @After
    public void stopServers() {
        servers.stop();
        System.clearProperty("dalrinor.location");
    }

    @Test
    public void checkInThenOutShowsBothDone() throws Exception {
        shift(endOfDay(), startOfDay()); // now is before the check-in time and after the check-out time
        ListView rows = checkInScreen();
        punch(rows, R.id.cb_attendance, OFFICE, false, false);
        punch(rows, R.id.cb_attendance_out, OFFICE, false, false);
        assertEquals("正常", text(rows, R.id.tv_status));
        assertEquals("正常", text(rows, R.id.tv_status_out));
    }

    @Test
    public void lateCheckInAndFarCheckOutAreShown() throws Exception {
        shift(startOfDay(), startOfDay()); // the day's work began at midnight
        ListView rows = checkInScreen();
        punch(rows, R.id.cb_attendance, OFFICE, true, false);
        punch(rows, R.id.cb_attendance_out, "39.9331,116.4041,2 North Street", true, false); // 2 km north
        assertEquals("迟到", text(rows, R.id.tv_status));
        assertEquals("位置异常", text(rows, R.id.tv_status_out));
    }

    @Test
    public void deletedPhotosAreNotSent() throws Exception {
        shift(endOfDay(), startOfDay());
        ListView rows = checkInScreen();
        punch(rows, R.id.cb_attendance, OFFICE, false, true);
        File taken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "compress"); // the photos' copies, named by the time taken
        String[] copies = taken.list();
        Arrays.sort(copies);
        JsonArray sent = AppRun.serverGet(servers.getServerUrl() + "/Attendance/Level/1").getAsJsonObject("in").getAsJsonArray("pics");
        assertEquals(1, sent.size());
        assertEquals(FileUtils.getFileMd5(new File(taken, copies[1]).getPath()), sent.get(0).getAsString()); // the middle one's, shown alone
    }

    /** The shift's check-in and check-out times (their time of day counts), as the company sets them. */
    private void shift(long in, long out) throws Exception {
        JsonObject level = AppRun.serverGet(servers.getServerUrl() + "/Attendance/Level/1");
        level.getAsJsonObject("in").addProperty("normal_time", in);
        level.getAsJsonObject("out").addProperty("normal_time", out);
        AppRun.serverPost(servers.getServerUrl() + "/Attendance/Level", level);
    }

    private ListView checkInScreen() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Intent checkin = AppRun.workModule(main, "attendance.checkin");
        Activity screen = Robolectric.buildActivity(AttendanceActivity.class, checkin).setup().get();
        ListView rows = screen.findViewById(R.id.lv_sign_in_list);
        assertTrue(AttendanceRun.until(() -> rows.getChildCount() > 0));
        return rows;
    }

    /**
     * Taps the row's punch; on the punch screen, open as the app opens it, a punch sent while the place is not yet
     * known (no fix) is refused; once the fix gives the place, the punch is sent; an abnormal one is offered an
     * appeal, left for now; the row then shows it done.
     */
    private static void punch(ListView rows, int button, String place, boolean abnormal, boolean photos) throws Exception {
        System.clearProperty("dalrinor.location"); // no fix yet
        Activity screen = (Activity) rows.getContext();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the user's tap, no repeat of the last one (the guard takes none within 0.5 s)
        View punchButton = rows.getChildAt(0).findViewById(button);
        assertTrue(AppRun.reach(punchButton));
        punchButton.performClick();
        Activity punchScreen = AppRun.open(AppRun.nextScreen(screen, 1000));
        assertTrue(!punchScreen.findViewById(R.id.horizontalScrollView2).isShown() && AppRun.reach(punchScreen.findViewById(R.id.tv_gps_photo))); // the photo's hint, no blank strip
        if (photos) { // three photos taken, the first then the last deleted: the middle one stays alone
            ViewGroup strip = punchScreen.findViewById(R.id.ll_photo);
            photo(punchScreen, punchScreen.findViewById(R.id.rl_attendance_gps_photo), 40);
            photo(punchScreen, strip.getChildAt(1), 41);
            photo(punchScreen, strip.getChildAt(2), 42);
            View middle = strip.getChildAt(1);
            AppRun.tap(strip.getChildAt(0).findViewById(R.id.iv_delete));
            AppRun.tap(strip.getChildAt(1).findViewById(R.id.iv_delete));
            assertEquals(1, strip.getChildCount());
            assertEquals(middle, strip.getChildAt(0));
        }
        View commit = punchScreen.findViewById(R.id.bt_attendance_dialog_commit);
        assertTrue(AppRun.reach(commit));
        commit.performClick();
        assertEquals("定位失败，请重试", ShadowToast.getTextOfLatestToast());
        System.setProperty("dalrinor.location", place);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the next fix, a scan span on
        TextView address = punchScreen.findViewById(R.id.tv_attendance_dialog_address);
        assertTrue(AttendanceRun.until(() -> address.getText().length() > 0 && place.endsWith(address.getText().toString())));
        assertTrue(AppRun.reach(commit));
        commit.performClick();
        if (abnormal) {
            assertTrue(AttendanceRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && AttendanceRun.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "考勤异常是否申诉？") != null));
            View later = AttendanceRun.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不处理");
            assertNotNull(later);
            assertTrue(AppRun.reach(later));
            later.performClick();
        }
        assertTrue(AttendanceRun.until(punchScreen::isFinishing));
        boolean in = button == R.id.cb_attendance;
        assertTrue(AttendanceRun.until(() -> text(rows, in ? R.id.tv_action : R.id.tv_action_out).endsWith(in ? "已签到" : "已签退")));
    }

    /** Taps the view that takes a photo; the camera's photo, of the given width (each its own), taken. */
    private static void photo(Activity punchScreen, View take, int width) throws Exception {
        AppRun.tap(take);
        Intent camera = Shadows.shadowOf(punchScreen).getNextStartedActivity();
        try (OutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(punchScreen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static long startOfDay() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static long endOfDay() {
        return startOfDay() + 86399000L;
    }

    private static String text(ListView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }
}
