/*
 * Tab click handler that calls AttendanceActivity.switchFragment with attendanceFragment first and
 * outWorkFragment second, the reverse of FirstTabClickListener's order.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
  final AttendanceActivity activity;

  SecondTabClickListener(AttendanceActivity activity1) {
    activity = activity1;
  }

  @Override
  public void onClick(View v) {
    activity.switchFragment(activity.attendanceFragment, activity.outWorkFragment);
  }
}
