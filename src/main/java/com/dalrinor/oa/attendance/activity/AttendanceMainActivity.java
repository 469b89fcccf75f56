/*
 * Shows the attendance hub screen, with a title bar that links to the rules page, five tappable
 * rows that open the attendance sub-screens, and a badge counting "my attendance" items. In
 * onCreate the activity registers itself with the application-wide observable under its own tag.
 * Each onResume asks OAIncrementManager for attendance and approval increments. When the
 * observable calls update with a map of counts, the badge is refreshed and the summed count is
 * forwarded to the stage fragment and main activity observers. onDestroy detaches the activity so
 * the observable stops calling it.
 */
package com.dalrinor.oa.attendance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.oa.attendance.controller.activity.AttendanceRepresentationActivity;
import com.dalrinor.oa.datacenter.activity.AttendanceAdvancedSearchActivity;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;
import com.dalrinor.utils.Utils;

import java.util.Map;

public class AttendanceMainActivity extends BaseActionBarActivity implements Observer {

    /**
     * tv_wodekaoqin_count holds the capped count shown in the badge, and its text is read back
     * when "my attendance" is opened.
     */
    private TextView tv_wodekaoqin_count, tv_kaoqinshenshu_count;

    /**
     * Returns without doing anything when the user has no other_config, because the rule URL comes
     * from it. Otherwise it opens RuleActivity with the attendance rule URL, with the user's token
     * appended as a token query parameter.
     */
    public static void intentToRule(Context context) {
        if (Utils.getUser().getOther_config() == null) return;
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("url", Utils.getUser().getOther_config().getRule_url_attendance() + "?token=" + Utils.getUser().getToken());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_main);
        new ActionMenuManager().setText("考勤").setBackText("返回").setRightText("规则", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttendanceMainActivity.intentToRule(AttendanceMainActivity.this);
            }
        });
        // Attaching under the AttendanceMainActivity tag is what routes counts into update. It
        // must stay paired with the detach in onDestroy.
        WApplication.getObservable().attachObserver(ObserverTags.AttendanceMainActivity, this);
        initView();
    }

    private void initData() {
        // Called from onResume, so the counts are requested again every time the screen comes back
        // into view.
        OAIncrementManager.getAttendanceIncrement();
        OAIncrementManager.getApprovalIncrement();
    }

    private void initView() {
        tv_wodekaoqin_count = (TextView) findViewById(R.id.tv_wodekaoqin_count);
        tv_kaoqinshenshu_count = (TextView) findViewById(R.id.tv_kaoqinshenshu_count);

        findViewById(R.id.rl_attendance_attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AttendanceMainActivity.this, AttendanceActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.rl_attendance_myattendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AttendanceMainActivity.this, MyAttendanceActivity.class);
                // The user id string is parsed to a long, so a non-numeric id throws
                // NumberFormatException when the row is tapped.
                intent.putExtra("uid", Long.parseLong(Utils.getUserId()));
                intent.putExtra("title", "我的考勤");
                // The badge shows "99+" above 99, so that case is passed on as the numeric string
                // "100". For example, 150 items shows "99+" and the extra becomes "100". Any other
                // value is passed as shown, including "0" when the badge is hidden.
                intent.putExtra("count", tv_wodekaoqin_count.getText().toString().equals("99+") ? "100" : tv_wodekaoqin_count.getText().toString());
                startActivity(intent);
            }
        });

        findViewById(R.id.rl_attendance_other_attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AttendanceMainActivity.this, AttendanceSubordinatesActivity.class);
                // With needMore true, the subordinates screen adds its "查看更多" action for picking
                // specific subordinates.
                intent.putExtra("needMore", true);
                startActivity(intent);
            }
        });

        findViewById(R.id.rl_attendance_shenshu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Expects objs[0] to be a Map holding both wodekaoqinCount and shenshuCount. If either key
        // is missing, unboxing the value throws NullPointerException.
        Map<String, Long> data = (Map<String, Long>) objs[0];
        // Zero is detected by comparing the string form. The badge is hidden, but its text is
        // still set to "0" so the click handler passes "0" rather than an old value.
        if (data.get("wodekaoqinCount").toString().equals("0")) {
            tv_wodekaoqin_count.setText("0");
            tv_wodekaoqin_count.setVisibility(View.GONE);
        } else {
            tv_wodekaoqin_count.setVisibility(View.VISIBLE);
            // For example, 120 becomes "99+" and 42 stays "42".
            if (data.get("wodekaoqinCount") > 99) {
                tv_wodekaoqin_count.setText("99+");
            } else {
                tv_wodekaoqin_count.setText(data.get("wodekaoqinCount").toString());
            }
        }

        // The total adds my-attendance and shenshu counts, for example 3 + 2 = 5. It is sent to
        // both the StageFragment and MainActivity observers, tagged with this screen as the
        // source.
        long count = data.get("wodekaoqinCount") + data.get("shenshuCount");
        WApplication.getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.AttendanceMainActivity, count);
        WApplication.getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.AttendanceMainActivity, count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WApplication.getObservable().detachObserver(ObserverTags.AttendanceMainActivity);
    }
}
