/*
 * Takes an integer count from a database query and writes it into AttendanceMainActivity's
 * myAttendanceBadge; on failure the message goes to DatabaseCallbackUtils.notifyError with this
 * listener as the source.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class AttendanceCountListener implements DMListener<Integer> {
    final AttendanceMainActivity activity;

    AttendanceCountListener(AttendanceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Integer data) {
        activity.myAttendanceBadge.setText(data);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
