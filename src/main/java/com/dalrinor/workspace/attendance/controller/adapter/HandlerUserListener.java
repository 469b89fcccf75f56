/*
 * First step of the handler lookup for an ended approval row. It receives the handler's user
 * record and requests that user's departments by id. The user and this listener's holder go to
 * HandlerDeptListener, which writes the text. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

class HandlerUserListener implements DMListener<DBUserInfo> {
    final ApprovalListAdapter adapter;
    final ApprovalListAdapter.ChildViewHolder holder;

    HandlerUserListener(ApprovalListAdapter adapter, ApprovalListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        AttendanceHelper.loadDepartments(dbUserInfo.getId(), new HandlerDeptListener(this, dbUserInfo));
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
