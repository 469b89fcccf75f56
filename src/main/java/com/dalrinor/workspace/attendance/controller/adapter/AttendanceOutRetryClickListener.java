/*
 * Retry handler for a level's sign-out slot that makes the same punch call on the owning
 * AttendanceSignInAdapter as AttendanceOutClickListener, using the out slot's start handle time,
 * attendance id and type.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.view.View;

import app.log.AppUtils2;

import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;

class AttendanceOutRetryClickListener implements View.OnClickListener {

    final AttendanceSignInAdapter owner;
    final int position;
    final AttendanceUserRuleResponseModel.AttendanceLevel level;

    AttendanceOutRetryClickListener(AttendanceSignInAdapter owner, int position, AttendanceUserRuleResponseModel.AttendanceLevel level) {
        this.owner = owner;
        this.position = position;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // The punch is skipped whenever AppUtils2.isRapidClick returns true.
        if (!AppUtils2.isRapidClick()) {
            this.owner.punch(this.position, this.level.getOut().getStart_handle_time(), this.level.getLevel_name(), this.level.getOut().getAttendance_id(), this.level.getOut().getType());
        }
    }
}
