/*
 * Wraps a caller's listener for AttendanceCountManager.getAbnormalCount: when the database count
 * arrives, it stores the count in the manager's abnormalCount and forwards it, and it routes
 * errors to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.attendancecount;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class AbnormalCountCacheListener implements DMListener<Integer> {
    final AttendanceCountManager manager;
    final DMListener listener;

    AbnormalCountCacheListener(AttendanceCountManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFinish(Integer integer) {
        // The caller's listener runs only when this check passes; this listener is created only
        // while abnormalCount is null, so the first count normally passes.
        if (manager.abnormalCount != integer) {
            manager.abnormalCount = integer;
            listener.onFinish(integer);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
