/*
 * Shows an approver's first department in parentheses on a workflow row, on the path where
 * ApprovalUserInfoListener sets the name itself. An empty first department name leaves the text as
 * it was, an empty list shows a fixed placeholder, and errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.text.TextUtils;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class DeptNameListener implements DMListener<List<DBDepartment>> {
    final ApprovalUserInfoListener holder;

    DeptNameListener(ApprovalUserInfoListener approvalUserInfoListener) {
        this.holder = approvalUserInfoListener;
    }

    @Override
    public void onFinish(List<DBDepartment> list) {
        if (list.size() > 0) {
            String deptName = list.get(0).getDept_name();
            if (!TextUtils.isEmpty(deptName)) {
                holder.viewHolder.departText.setText("(" + deptName + ")");
            }
        } else {
            holder.viewHolder.departText.setText("(\u672a\u5206\u914d)");
        }
    }

    @Override
    public void onError(String reason) {
        DatabaseCallbackUtils.notifyError(this, reason);
    }
}
