/*
 * Handles a sign-out button tap: a tap that AppUtils2.isRapidClick flags is dropped, otherwise the
 * owning AttendanceRuleAdapter's punchCard gets the stored row position and the level's name plus
 * its sign-out start handle time, attendance id and type.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;

import app.log.AppUtils2;

class OutPunchClickListener implements View.OnClickListener {

    final AttendanceRuleAdapter owner;
    final int position;
    final AttendanceUserRuleResponseModel.AttendanceLevel level;

    OutPunchClickListener(AttendanceRuleAdapter owner, int position, AttendanceUserRuleResponseModel.AttendanceLevel level) {
        this.owner = owner;
        this.position = position;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils2.isRapidClick()) return;

        owner.punchCard(position,level.getOut().getStart_handle_time(),level.getLevel_name(),level.getOut().getAttendance_id(),level.getOut().getType());
    }

}
