/*
 * Opens AttendancePendingActivity from MyAttendanceActivity, with no extras, when the badge it is
 * attached to is tapped.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Intent;
import android.view.View;

class PendingClickListener implements View.OnClickListener {
    final MyAttendanceActivity activity;

    PendingClickListener(MyAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AttendancePendingActivity.class);
        activity.startActivity(intent);
    }
}
