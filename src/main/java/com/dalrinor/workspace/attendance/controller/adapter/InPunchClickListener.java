/*
 * Handles a sign-in button tap: a tap that AppUtils2.isRapidClick flags is dropped, otherwise the
 * owning AttendanceRuleAdapter's punchCard gets the stored row position and the level's name plus
 * its sign-in start handle time, attendance id and type.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;

import app.log.AppUtils2;

class InPunchClickListener implements View.OnClickListener {

    final AttendanceRuleAdapter owner;
    final int position;
    final AttendanceUserRuleResponseModel.AttendanceLevel level;

    InPunchClickListener(AttendanceRuleAdapter owner, int position, AttendanceUserRuleResponseModel.AttendanceLevel level) {
        this.owner = owner;
        this.position = position;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils2.isRapidClick()) return;

        owner.punchCard(position,level.getIn().getStart_handle_time(),level.getLevel_name(), level.getIn().getAttendance_id(),level.getIn().getType());

    }

}
