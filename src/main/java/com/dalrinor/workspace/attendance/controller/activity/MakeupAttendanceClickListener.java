/*
 * Starts ShenPiAllTypeActivity to file a makeup request for one record of
 * AttendanceDetailActivity's records. It sends fromType 4, the record id and four
 * AttendanceApprovalBean extras. Each extra pairs a value string with a display label: the punch
 * type, the rule step, the date, and the original status.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.oa.controller.activity.ShenPiAllTypeActivity;
import com.dalrinor.workspace.oa.model.bean.AttendanceApprovalBean;

class MakeupAttendanceClickListener implements View.OnClickListener {
    final AttendanceDetailActivity activity;
    /**
     * The index is captured when the listener is built and read on each click, so it must still
     * point at the same entry in activity.records.
     */
    final int index;

    MakeupAttendanceClickListener(AttendanceDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShenPiAllTypeActivity.class);
        intent.putExtra("fromType", 4);
        intent.putExtra("union_id", activity.records.get(index).getId());
        intent.putExtra("makeup_attendance_type", new AttendanceApprovalBean("" + activity.records.get(index).getType(),
                activity.records.get(index).getType() == 1? "签到" : "签退"));
        intent.putExtra("makeup_attendance_step", new AttendanceApprovalBean("" + activity.records.get(index).getRule_handle_time(),
                activity.records.get(index).getLevel_name()));
        // A missing date extra falls back to 0 here and in the is_today check below.
        intent.putExtra("makeup_attendance_date", new AttendanceApprovalBean("" + activity.getIntent().getLongExtra("date", 0),
                String.valueOf(activity.getIntent().getLongExtra("date", 0))));
        int is_today = CommonUtils.getDaysFromToday(activity.getIntent().getLongExtra("date", 0)) == 0? 1 : 0;
        // The status key has the form today-status-statusType-type. For a record from today with
        // status 2, status type 4 and type 1 it reads 1-2-4-1, and AttendanceStatus.statusOf maps
        // it to a label.
        String statusStr = is_today + "-" +
                activity.records.get(index).getStatus() + "-" +
                activity.records.get(index).getStatus_type() +
                "-" + activity.records.get(index).getType();
        intent.putExtra("original_status_type", new AttendanceApprovalBean("" + activity.records.get(index).getStatus_type(),
                AttendanceStatus.statusOf(statusStr).statusName()));
        activity.startActivity(intent);
    }
}
