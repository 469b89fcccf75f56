/*
 * Opens AttendanceDetailActivity for a tapped day in MyAttendanceAdapter, sending the uid and date
 * of the day's first entry and the adapter's subordinate flag as extras.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.attendance.controller.activity.AttendanceDetailActivity;
import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.workspace.attendance.model.bean.MyAttendanceDataBean;

import java.util.List;

class MyAttendanceItemClickListener implements View.OnClickListener {

    final MyAttendanceAdapter owner;
    final List items;
    final int position;

    MyAttendanceItemClickListener(MyAttendanceAdapter owner, List items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Navigation happens only when the day has at least one entry and that first entry's uid
        // is positive; a day with no entries or a uid of 0 does nothing on tap.
        if (((MyAttendanceDataBean) this.items.get(this.position)).getListChild().size() > 0
                && ((MyAttendanceDataBean) this.items.get(this.position)).getListChild().get(0).getUid() > 0L) {
            Intent intent = new Intent(this.owner.context, AttendanceDetailActivity.class);
            intent.putExtra("uid", ((MyAttendanceDataBean) this.items.get(this.position)).getListChild().get(0).getUid());
            intent.putExtra("date", ((MyAttendanceDataBean) this.items.get(this.position)).getListChild().get(0).getDate_time());
            intent.putExtra("isSubordinate", this.owner.subordinate);

            this.owner.context.startActivity(intent);
        }

    }
}
