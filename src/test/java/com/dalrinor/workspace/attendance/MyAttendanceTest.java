package com.dalrinor.workspace.attendance;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceDetailActivity;
import com.dalrinor.workspace.attendance.controller.activity.MyAttendanceActivity;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCreateActivity;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPiAllTypeActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateValueModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * My attendance records of yesterday as the server holds them (a missed check-in, a normal
 * check-out) are listed; the missed one's detail starts a make-up request on the company's
 * make-up form, filled in from the record, refused without its reason, then on to its approver
 * and sent: the server holds it for the missed record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MyAttendanceTest {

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
    public void missedCheckInGetsAMakeUpRequest() throws Exception {
        long boss = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Boss", "bea").get("id").getAsLong();
        long me = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("id").getAsLong();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis();
        long missed = record(me, 1, 2, 4, 0, dayStart, dayStart + 9 * 3600000L);
        record(me, 2, 1, 1, dayStart + 18 * 3600000L + 120000, dayStart, dayStart + 18 * 3600000L);
        Main2Activity main = AppRun.main("13800000001", "secret1");

        Intent mine = AppRun.workModule(main, "attendance.my_attentance");
        Activity list = Robolectric.buildActivity(MyAttendanceActivity.class, mine).setup().get();
        ExpandableListView rows = list.findViewById(R.id.animatedExpand);
        assertTrue(AttendanceRun.until(() -> rows.getChildCount() > 0));
        assertTrue(AppRun.reach(rows.getChildAt(0)));
        rows.performItemClick(rows.getChildAt(0), 0, 0); // the week
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(rows, "旷工") != null));
        assertNotNull(AttendanceRun.viewWithText(rows, "正常"));
        View day1 = AttendanceRun.viewWithText(rows, "旷工");
        while (day1.getParent() != rows) {
            day1 = (View) day1.getParent();
        }
        // the day's row shows both its punches, the missed check-in and the check-out, each on its line
        for (String status : new String[]{"旷工", "正常"}) {
            View shown = AttendanceRun.viewWithText(day1, status);
            assertTrue(status, shown != null && shown.getWidth() > 0 && AppRun.reach(shown));
        }
        tap(day1);
        Activity detail = Robolectric.buildActivity(AttendanceDetailActivity.class, AppRun.nextScreen(list, 1000)).setup().get();

        // the punch's detail: its status beside its title, as one line
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(detail.getWindow().getDecorView(), "签到状态") != null));
        View statusTitle = AttendanceRun.viewWithText(detail.getWindow().getDecorView(), "签到状态");
        View statusValue = AttendanceRun.viewWithText((View) statusTitle.getParent(), "旷工");
        assertTrue(statusValue != null && AppRun.reach(statusTitle) && AppRun.reach(statusValue) && top(statusTitle) == top(statusValue));
        tap(detail.findViewById(R.id.bt_attendance_shenpi)); // 发起申诉
        Activity types = Robolectric.buildActivity(ShenPiAllTypeActivity.class, AppRun.nextScreen(detail, 1000)).setup().get();
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(types.getWindow().getDecorView(), "补卡") != null));
        View makeUp = AttendanceRun.viewWithText(types.getWindow().getDecorView(), "补卡");
        tap(((View) makeUp.getParent()));
        Intent formIntent = AppRun.nextScreen(types, 1000);
        Activity form = Robolectric.buildActivity(ApprovalCreateActivity.class, formIntent).setup().get();
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(form.findViewById(R.id.custom_items_view), "提交") != null
                && AttendanceRun.viewWithText(form.getWindow().getDecorView(), "补卡事由") != null)); // the form's fields
        View submit = AttendanceRun.viewWithText(form.findViewById(R.id.custom_items_view), "提交");
        tap(submit);
        assertNull(AppRun.nextScreen(form, 100));
        assertNotNull(AttendanceRun.viewWithText(form.getWindow().getDecorView(), "补卡事由不能为空"));
        ((EditText) form.findViewById(R.id.et_content)).setText("Forgot to check in at the gate");
        tap(submit);

        Intent verifyIntent = AppRun.nextScreen(form, 1000);
        assertEquals(ShenPiVerifyActivity.class.getName(), verifyIntent.getComponent().getClassName());
        ApprovalDetailOrCreateBean request = (ApprovalDetailOrCreateBean) verifyIntent.getSerializableExtra("create_result_bean");
        assertEquals(42, request.getForm_id());
        assertEquals(missed, request.getUnion_id());
        Map<String, Object> values = new HashMap<>();
        for (ApprovalCreateValueModel value : request.getFormdata()) {
            values.put(value.field_name, value.value);
        }
        assertEquals(dayStart, ((Number) values.get("forget_attendance_datetime")).longValue());
        assertEquals("正常班", values.get("supplement_time"));
        assertEquals("签到", values.get("supplement_type"));
        assertEquals("旷工", values.get("original_status_type"));

        // on to its approver, and sent
        Activity verify = Robolectric.buildActivity(ShenPiVerifyActivity.class, verifyIntent).setup().get();
        tap(verify.findViewById(R.id.tv_add_verify_more));
        Activity picker = Robolectric.buildActivity(UserCheckedActivity.class, AppRun.nextScreen(verify, 1000)).setup().get();
        RecyclerView people = picker.findViewById(R.id.rv_list);
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(AttendanceRun.laidOut(people), "Bea Boss") != null));
        people.requestLayout(); // back to the screen's size after laidOut measured it on a tall screen
        assertTrue(AttendanceRun.until(() -> !people.isLayoutRequested() && AttendanceRun.viewWithText(people, "Bea Boss") != null));
        View row = AttendanceRun.viewWithText(people, "Bea Boss");
        while (row.getParent() != people) {
            row = (View) row.getParent();
        }
        tap(row);
        TextView chosen = picker.findViewById(R.id.user_checked_view).findViewById(R.id.tv_content);
        assertTrue(AttendanceRun.until(() -> chosen.getText().toString().equals("1人")));
        tap(picker.findViewById(R.id.tv_confirm));
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(verify.getWindow().getDecorView(), "Bea Boss") != null));
        tap(verify.findViewById(R.id.tv_kaishishenpi));
        Activity preview = Robolectric.buildActivity(ApprovalDetailActivity.class, AppRun.nextScreen(verify, 1000)).setup().get();
        assertTrue(AttendanceRun.until(() -> preview.findViewById(R.id.tv_submit).isShown()));
        tap(preview.findViewById(R.id.tv_submit));
        assertTrue(AttendanceRun.until(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject sent = AppRun.serverGet(servers.getServerUrl() + "/Approve/Approve"); // the company's one approval
        assertEquals(42, sent.get("form_id").getAsInt());
        assertEquals(missed, sent.get("union_id").getAsLong());
        assertEquals(boss, sent.getAsJsonArray("approve_user").get(0).getAsLong());
    }

    /**
     * A day with nothing left to appeal, opened from the appealable list as that list opens it, is
     * shown empty and stays so when the user comes back to it (its punches load again).
     */
    @Test
    public void pendingDayWithNothingToAppealSurvivesAReturn() throws Exception {
        long me = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("id").getAsLong();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis();
        record(me, 2, 1, 1, dayStart + 18 * 3600000L + 120000, dayStart, dayStart + 18 * 3600000L); // a normal check-out
        AppRun.main("13800000001", "secret1");

        Intent pending = new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity.class);
        pending.putExtra("uid", me);
        pending.putExtra("date", dayStart);
        pending.putExtra("isPending", true);
        pending.putExtra("isMonthData", false);
        ActivityController<AttendanceDetailActivity> detail = Robolectric.buildActivity(AttendanceDetailActivity.class, pending).setup();
        ViewPager pages = detail.get().findViewById(R.id.viewpager);
        assertTrue(AttendanceRun.until(() -> pages.getAdapter() != null));
        assertEquals(0, pages.getAdapter().getCount());
        detail.pause().stop().restart().start().resume(); // back from another screen
        AttendanceRun.idle(3000);
        assertEquals(0, pages.getAdapter().getCount());
    }

    /** The view's top on the screen. */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** A record of the day as the company's server holds it; its id. */
    private long record(long uid, int type, int status, int statusType, long handleTime, long dayStart, long ruleTime) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("level_id", 1);
        r.addProperty("level_name", "正常班");
        r.addProperty("type", type);
        r.addProperty("status", status);
        r.addProperty("status_type", statusType);
        r.addProperty("handle_time", handleTime);
        r.addProperty("date_time", dayStart);
        r.addProperty("rule_handle_time", ruleTime);
        r.addProperty("start_handle_time", dayStart);
        r.addProperty("end_handle_time", dayStart + 86399000L);
        r.addProperty("appeal_day", 3);
        r.addProperty("appeal_status", 0);
        r.addProperty("is_watermark", 0);
        r.addProperty("address", handleTime == 0 ? "" : "1 Office Road");
        r.addProperty("address_json", "{}");
        r.addProperty("comment", "");
        r.add("address_xy", new JsonArray());
        r.add("pics", new JsonArray());
        r.add("relation", new JsonArray());
        r.add("rule_address_xy", JsonParser.parseString("[116.404, 39.915]"));
        return AppRun.serverPost(servers.getServerUrl() + "/Attendance/Attendance", r).get("id").getAsLong();
    }
}
