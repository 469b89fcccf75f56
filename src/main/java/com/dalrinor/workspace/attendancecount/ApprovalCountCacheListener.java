/*
 * Wraps a caller's listener for AttendanceCountManager.getApprovalCount: each database result is
 * stored in the manager's approvalCount and forwarded unconditionally, unlike
 * AbnormalCountCacheListener, which forwards only on change. Errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.attendancecount;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class ApprovalCountCacheListener implements DMListener<Integer> {
    final AttendanceCountManager manager;
    final DMListener listener;

    ApprovalCountCacheListener(AttendanceCountManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFinish(Integer integer) {
        manager.approvalCount = integer;
        listener.onFinish(integer);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
