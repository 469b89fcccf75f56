/*
 * Attendance home screen with entry rows that open the attendance, personal record, subordinate,
 * appeal and data-search screens, plus a rule link in the title bar. In onCreate it registers as
 * an observer under its own tag, and it detaches in onDestroy. Each onResume calls
 * OAIncrementManager for attendance and approval increments. update takes a count map, sets the
 * personal badge, and forwards the summed count to the stage-fragment and main-activity observers.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.AppManager;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.oa.datacenter.activity.AttendanceAdvancedSearchActivity;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;

import java.util.Map;

public class AttendanceMainActivity extends BaseActionBarActivity implements Observer{
    private TextView tv_wodekaoqin_count;
    private TextView tv_kaoqinshenshu_count;

    /**
     * Returns silently when the login user has no other_config. Otherwise it opens the rule page
     * at rule_url_attendance + "?token=" + the user's token.
     */
    public static void intentToRule(Context context) {
        if (AttendanceUtils.getLoginUser().getOther_config() == null) {
            return;
        }
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("url", AttendanceUtils.getLoginUser().getOther_config().getRule_url_attendance() + "?token=" + AttendanceUtils.getLoginUser().getToken());
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_main);
        ActionMenuManager Manager = new ActionMenuManager();
        Manager.setText("考勤").setBackText("返回").setRightText("规则", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentToRule(AttendanceMainActivity.this);
            }
        });
        // Attached here and detached in onDestroy, so update can only reach this instance while it
        // exists.
        AppManager.getInstance().getObservable().attachObserver(ObserverTags.AttendanceMainActivity,this);
        initView();
    }

    private void initData() {
        OAIncrementManager.getAttendanceIncrement();
        OAIncrementManager.getApprovalIncrement();
    }

    private void initView() {
        tv_wodekaoqin_count = (TextView)findViewById(R.id.tv_wodekaoqin_count);
        tv_kaoqinshenshu_count = (TextView)findViewById(R.id.tv_kaoqinshenshu_count);
        findViewById(R.id.rl_attendance_attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceMainActivity.this, AttendanceActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_attendance_myattendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceMainActivity.this, MyAttendanceActivity.class);
                // The current user id is stored as a string and parsed to a long for the "uid"
                // extra.
                intent.putExtra("uid", Long.parseLong(AttendanceUtils.getUserId()));
                intent.putExtra("title", "我的考勤");
                // The badge shows "99+" for counts above 99, so "100" is passed in its place; any
                // other badge text, including a hidden "0", is passed as it is.
                intent.putExtra("count",tv_wodekaoqin_count.getText().toString().equals("99+")?"100":tv_wodekaoqin_count.getText().toString());
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_attendance_other_attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceMainActivity.this, AttendanceSubordinatesActivity.class);
                intent.putExtra("needMore", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_attendance_shenshu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceMainActivity.this, AttendanceRepresentationActivity.class);
                intent.putExtra("choicetype", 4);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_attendance_shuju).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AttendanceMainActivity.this, AttendanceAdvancedSearchActivity.class);
                intent.putExtra("module", "attendance");
                startActivity(intent);
            }
        });
    }

    @Override
    public void update(Object... objs) {
        // objs[0] must be a Map holding both "wodekaoqinCount" and "shenshuCount"; a missing key
        // fails when it is unboxed.
        Map<String, Long> data = (Map<String, Long>) objs[0];
        // A zero count hides the badge but still sets its text to "0", so the "count" extra read
        // on click is "0".
        if (data.get("wodekaoqinCount").toString().equals("0")) {
            tv_wodekaoqin_count.setText("0");
            tv_wodekaoqin_count.setVisibility(View.GONE);
        } else {
            tv_wodekaoqin_count.setVisibility(View.VISIBLE);
            // For example, 150 shows "99+", while 42 shows "42".
            if (data.get("wodekaoqinCount") > 99) {
                tv_wodekaoqin_count.setText("99+");
            } else {
                tv_wodekaoqin_count.setText(data.get("wodekaoqinCount").toString());
            }
        }
        // The forwarded total adds both counts, e.g. 3 + 2 = 5, and is sent to each observer with
        // false and this activity's tag.
        long count = data.get("wodekaoqinCount") + data.get("shenshuCount");

        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.AttendanceMainActivity, count);
        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.AttendanceMainActivity, count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen requests the increments again.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().getObservable().detachObserver(ObserverTags.AttendanceMainActivity);
    }
}
