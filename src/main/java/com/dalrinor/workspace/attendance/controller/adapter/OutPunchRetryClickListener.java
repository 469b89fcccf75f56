/*
 * Handles a sign-out retry tap: after the AppUtils2.isRapidClick guard, it calls the owner's
 * punchCard with the row position, sign-out start handle time, level name, sign-out attendance id
 * and type. These are the same arguments OutPunchClickListener passes, so punchCard cannot tell
 * the two apart from them.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;

import app.log.AppUtils2;

class OutPunchRetryClickListener implements View.OnClickListener {
    final AttendanceRuleAdapter owner;
    final int position;
    final AttendanceUserRuleResponseModel.AttendanceLevel level;

    OutPunchRetryClickListener(AttendanceRuleAdapter owner, int position, AttendanceUserRuleResponseModel.AttendanceLevel level) {
        this.owner = owner;
        this.position = position;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils2.isRapidClick()) return;

        owner.punchCard(
                position,
                level.getOut().getStart_handle_time(),
                level.getLevel_name(),
                level.getOut().getAttendance_id(),
                level.getOut().getType()
        );
    }
}
