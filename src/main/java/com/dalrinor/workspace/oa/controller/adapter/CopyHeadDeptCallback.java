/*
 * Shows a copy recipient department's name once its lookup finishes.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

class CopyHeadDeptCallback implements DMListener<DBDepartment> {
    final ApprovalCopyHeadAapter adapter;
    final ApprovalCopyHeadAapter.CopyHeadViewHolder holder;

    CopyHeadDeptCallback(ApprovalCopyHeadAapter adapter, ApprovalCopyHeadAapter.CopyHeadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBDepartment dbDepartment) {
        String deptName = dbDepartment.getDept_name();
        // The name goes into both text views, so either cell layout shows it. The result is read
        // without a null check.
        holder.nameText.setText(deptName);
        holder.deptNameText.setText(deptName);

    }

    @Override
    public void onError(String s) {
        // Errors are forwarded to DatabaseCallbackUtils.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
