/*
 * Click handler on AttendanceMainActivity that opens MyAttendanceActivity through an explicit
 * intent with no extras, without finishing the main screen.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Intent;
import android.view.View;

class OpenMyAttendanceClickListener implements View.OnClickListener{
    final AttendanceMainActivity activity;

    OpenMyAttendanceClickListener(AttendanceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyAttendanceActivity.class);
        activity.startActivity(intent);
    }
}
