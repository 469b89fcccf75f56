/*
 * Receives the abnormal attendance count after an increment. When it differs from the manager's
 * cached abnormalCount, it stores the count and notifies every observer with the event name
 * onAbnormalAttendanceIconCountChange.
 */
package com.dalrinor.workspace.attendancecount;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class AbnormalCountNotifier implements DMListener<Integer> {
    final AttendanceCountManager manager;

    AbnormalCountNotifier(AttendanceCountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(Integer integer) {
        // A null cache with a non-null count passes this check, so the first count is published.
        if (manager.abnormalCount != integer) {
            manager.abnormalCount = integer;
            manager.notifyAllObservers(
                    "onAbnormalAttendanceIconCountChange",
                    manager.abnormalCount
            );
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
