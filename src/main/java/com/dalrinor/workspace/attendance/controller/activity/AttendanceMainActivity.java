/*
 * Attendance home screen. Three rows open further screens through click-listener classes, a right
 * bar item opens the rule page, and a badge shows a count from AttendanceCountManager. The
 * activity registers with that manager as an OnAttendanceBadgeChangeListener in onCreate and
 * unregisters in onDestroy. Every badge-change callback triggers a fresh count request through
 * AttendanceCountListener. onCreate also asks the count and approval managers for increments, and
 * it titles the screen with the stage name for AppConfig.stageId.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.navigation.AppConfig;
import com.dalrinor.view.BadgeView;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.attendance.impl.OnAttendanceBadgeChangeListener;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;

/**
 * 考勤首页
 */
public class AttendanceMainActivity extends BasicBarActivity implements OnAttendanceBadgeChangeListener {

	BadgeView myAttendanceBadge;

	private void loadUnreadCount() {
		AttendanceCountManager.getInstance().getApprovalCount(new AttendanceCountListener(this));
	}

	private void initView(){
		myAttendanceBadge = (BadgeView) findViewById(R.id.tv_wodekaoqin_count);

		findViewById(R.id.rl_attendance_attendance).setOnClickListener(new OpenAttendanceClickListener(this));
		findViewById(R.id.rl_attendance_myattendance).setOnClickListener(new OpenMyAttendanceClickListener(this));
		findViewById(R.id.rl_attendance_other_attendance).setOnClickListener(new OpenSubordinatesClickListener(this));
	}

	@Override
	public void onAttendanceIconCountChange(Integer count) {
		// The count passed in is not used: a new request is made and its result arrives through
		// AttendanceCountListener.
		loadUnreadCount();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_main);
		addRightItemText("规则", v -> openRuleActivity(this));
		long stageId = AppConfig.stageId;
		String stageName = CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(stageId));

		setTitle(stageName);

		AttendanceCountManager.getInstance().register(this);
		initView();
		loadUnreadCount();
		AttendanceCountManager.getInstance().requestIncrement();
		ApprovalManager.getInstance().getApprovalIncrement();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the register call in onCreate so the singleton stops notifying this destroyed
		// activity.
		AttendanceCountManager.getInstance().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Does nothing when the login user has no other_config. Otherwise it opens RuleActivity with
	 * the configured attendance rule URL plus "?token=" and the user's token.
	 */
	public static void openRuleActivity(Context context){
		if(AttendanceHelper.getLoginUser4().getOther_config() != null) {
			Intent intent = new Intent(context, RuleActivity.class);
			intent.putExtra("url", AttendanceHelper.getLoginUser4().getOther_config().getRule_url_attendance() + "?token=" + AttendanceHelper.getLoginUser4().getToken());
			context.startActivity(intent);
		}
	}

}
