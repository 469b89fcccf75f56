/*
 * First step of the submitter lookup for a pending approval row. It receives the submitter's user
 * record and requests that user's departments by id. The user and this listener's holder go to
 * SubmitterDeptListener, which writes the text. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

class SubmitterUserListener implements DMListener<DBUserInfo> {
    final ApprovalListAdapter adapter;
    final ApprovalListAdapter.ChildViewHolder holder;

    SubmitterUserListener(ApprovalListAdapter adapter, ApprovalListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        AttendanceHelper.loadDepartments(dbUserInfo.getId(), new SubmitterDeptListener(this, dbUserInfo));
    }

    @Override
    public void onError(String msg) {
        com.dalrinor.core.model.database.callback.DatabaseCallbackUtils.notifyError(this, msg);
    }


}
