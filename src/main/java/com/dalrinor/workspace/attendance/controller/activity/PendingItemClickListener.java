/*
 * Click handler on a pending-attendance row that opens AttendanceDetailActivity for the row's
 * first DBMyAttendanceList record. It reaches the owning activity through the adapter's
 * pendingActivity field.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;

import java.util.List;

class PendingItemClickListener implements View.OnClickListener{
    final AttendancePendingActivity.PendingAdapter holder;
    final List records;

    PendingItemClickListener(AttendancePendingActivity.PendingAdapter holder, List records) {
        this.holder = holder;
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        // Only a first record with a positive uid opens the detail screen; a uid of zero or less
        // makes the click do nothing.
        if (((DBMyAttendanceList) records.get(0)).getUid() > 0) {
            Intent intent = new Intent(holder.pendingActivity, AttendanceDetailActivity.class);
            if (records.size() > 0) {
                // The detail screen receives the uid, the record's date_time as date, isPending
                // set to true and the activity's isMonthData flag.
                intent.putExtra("uid", ((DBMyAttendanceList) records.get(0)).getUid());
                intent.putExtra("date", ((DBMyAttendanceList) records.get(0)).getDate_time());
                intent.putExtra("isPending", true);
                intent.putExtra("isMonthData", holder.pendingActivity.isMonthData);
            }
            holder.pendingActivity.startActivity(intent);
        }
    }
}
