/*
 * Click handler on AttendanceMainActivity that starts AttendanceActivity through an explicit
 * intent with no extras, without finishing the main screen.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Intent;
import android.view.View;

class OpenAttendanceClickListener implements View.OnClickListener{
    final AttendanceMainActivity activity;

    OpenAttendanceClickListener(AttendanceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AttendanceActivity.class);
        activity.startActivity(intent);
    }
}
