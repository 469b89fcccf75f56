/*
 * Click handler on AttendanceMainActivity that opens AttendanceSubordinatesActivity through an
 * explicit intent with no extras, leaving the main screen running.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Intent;
import android.view.View;

class OpenSubordinatesClickListener implements View.OnClickListener{
    final AttendanceMainActivity activity;

    OpenSubordinatesClickListener(AttendanceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AttendanceSubordinatesActivity.class);
        activity.startActivity(intent);
    }
}
