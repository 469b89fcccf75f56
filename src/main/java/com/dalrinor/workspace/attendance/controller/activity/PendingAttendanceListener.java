/*
 * Database callback for AttendancePendingActivity. The loaded DBMyAttendanceList rows are handed
 * unchanged to setData, and an error message is routed to DatabaseCallbackUtils.notifyError with
 * this listener as the source.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;

import java.util.List;

class PendingAttendanceListener implements DMListener<List<DBMyAttendanceList>> {
    final AttendancePendingActivity activity;
    PendingAttendanceListener(AttendancePendingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFinish(List<DBMyAttendanceList> data) {
        activity.setData(data);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
