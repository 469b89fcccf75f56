/*
 * Opens a GPSCheckDialog for the punch screen, passing the activity, its recordId converted to a
 * string and parsed as a long, and whether it is on the attendance Wi-Fi.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.dalrinor.workspace.attendance.view.GPSCheckDialog;

class GpsCheckClickListener implements View.OnClickListener{
    final PunchActivity activity;

    GpsCheckClickListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GPSCheckDialog gpsDialog = new GPSCheckDialog(activity, Long.parseLong(activity.recordId+""), activity.isAtAttendanceWifi());
        gpsDialog.show();
    }
}
