/*
 * Forwards a tap on a level's sign-in slot to the owning AttendanceSignInAdapter's punch, passing
 * the row position, level name, and the in slot's start handle time, attendance id and type.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.view.View;

import app.log.AppUtils2;

import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;

class AttendanceInClickListener implements View.OnClickListener {

    final AttendanceSignInAdapter owner;
    final int position;
    final AttendanceUserRuleResponseModel.AttendanceLevel level;

    AttendanceInClickListener(AttendanceSignInAdapter owner, int position, AttendanceUserRuleResponseModel.AttendanceLevel level) {
        this.owner = owner;
        this.position = position;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // Proceeds only when AppUtils2.isRapidClick returns false, so closely repeated taps do not
        // issue extra punch calls.
        if (!AppUtils2.isRapidClick()) {
            this.owner.punch(this.position, this.level.getIn().getStart_handle_time(), this.level.getLevel_name(), this.level.getIn().getAttendance_id(), this.level.getIn().getType());
        }
    }
}
