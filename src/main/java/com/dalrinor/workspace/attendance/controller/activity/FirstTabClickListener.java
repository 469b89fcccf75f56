/*
 * Tab click handler that calls AttendanceActivity.switchFragment with outWorkFragment first and
 * attendanceFragment second, the reverse of SecondTabClickListener's order.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
  final AttendanceActivity activity;

  FirstTabClickListener(AttendanceActivity activity1) {
    activity = activity1;
  }

  @Override
  public void onClick(View v) {
    activity.switchFragment(activity.outWorkFragment, activity.attendanceFragment);
  }
}
