/*
 * Button handler for a PunchActivity dialog that dismisses the dialog, finishes the punch screen
 * and opens ShenPiAllTypeActivity with fromType 4, the user id and the punch's details packed as
 * AttendanceApprovalBean extras.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.oa.controller.activity.ShenPiAllTypeActivity;
import com.dalrinor.workspace.oa.model.bean.AttendanceApprovalBean;

class ApprovalLaunchListener implements OnBtnClickL {
  final PunchActivity activity;

  final com.flyco.dialog.widget.NormalDialog dialog;

  final long userId;

  final int statusType;

  final String statusName;

  ApprovalLaunchListener(PunchActivity activity1, com.flyco.dialog.widget.NormalDialog dialog1, long userId1,
      int statusType1, String statusName1) {
    activity = activity1;
    dialog = dialog1;
    userId = userId1;
    statusType = statusType1;
    statusName = statusName1;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    // The activity is finished before the next screen starts, so back navigation from the new
    // screen does not return here; its fields are still readable below.
    activity.finish();
    Intent intent = new Intent(activity, ShenPiAllTypeActivity.class);
    intent.putExtra("fromType", 4);
    intent.putExtra("union_id", userId);
    // Punch type 1 gets the label 签到 and every other value gets 签退; the bean pairs the numeric
    // type, as a string, with that label.
    intent.putExtra("makeup_attendance_type",
        new AttendanceApprovalBean(activity.punchType + "",
            activity.punchType == 1 ? "签到" : "签退"));
    intent.putExtra("makeup_attendance_step", new AttendanceApprovalBean("", activity.attendanceName));
    // The date bean uses the same recordDate string for both of its values.
    intent.putExtra("makeup_attendance_date",
        new AttendanceApprovalBean(activity.recordDate + "", activity.recordDate + ""));
    // The label comes from the AttendanceStatus that statusOf resolves from statusName, not from
    // statusName itself.
    intent.putExtra("original_status_type", new AttendanceApprovalBean(statusType + "",
        AttendanceStatus.statusOf(statusName).statusName()));
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.forward_enter, R.anim.forward_out);
  }
}
