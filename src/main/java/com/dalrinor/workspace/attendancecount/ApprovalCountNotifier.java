/*
 * Receives the count of attendance awaiting approval after an increment. When it differs from the
 * manager's cached approvalCount, it stores the count and notifies every observer with the event
 * name onAttendanceIconCountChange and the new value. Errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.attendancecount;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ApprovalCountNotifier implements DMListener<Integer> {
    final AttendanceCountManager manager;

    ApprovalCountNotifier(AttendanceCountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(Integer integer) {
        if (manager.approvalCount != integer) {
            manager.approvalCount = integer;
            manager.notifyAllObservers("onAttendanceIconCountChange", manager.approvalCount);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
