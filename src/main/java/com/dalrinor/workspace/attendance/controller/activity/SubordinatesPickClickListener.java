/*
 * Opens the subordinate picker for the current user with default UserOptions. The user id comes
 * from AttendanceHelper.getUserIdString parsed as a long, and the choices come back through a
 * SubordinateCheckedListener that reads this listener's activity.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

class SubordinatesPickClickListener implements View.OnClickListener{
    final AttendanceSubordinatesActivity activity;

    SubordinatesPickClickListener(AttendanceSubordinatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserOptions userOptions = new UserOptions();
        UserManager.getInstance().intentToSubordinate(
                activity,
                Long.parseLong(AttendanceHelper.getUserIdString()),
                userOptions,
                new SubordinateCheckedListener(this));
    }
}
