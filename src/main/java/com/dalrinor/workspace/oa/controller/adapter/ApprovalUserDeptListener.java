/*
 * Fills a workflow row's name and department once an approver's departments load;
 * ApprovalUserInfoListener creates it when its adapter allows deletion. The first department's
 * name is shown in parentheses, with a fixed suffix for fixed approvers. A null or empty list
 * shows a fixed placeholder in the same two variants.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class ApprovalUserDeptListener implements DMListener<List<DBDepartment>> {
    final ApprovalUserInfoListener holder;
    final DBUserInfo userInfo;

    ApprovalUserDeptListener(ApprovalUserInfoListener approvalUserInfoListener, DBUserInfo dbUserInfo) {
        this.holder = approvalUserInfoListener;
        this.userInfo = dbUserInfo;
    }

    @Override
    public void onFinish(List<DBDepartment> bean) {
        // The name is set here because the allowDelete path in ApprovalUserInfoListener does not
        // set it itself.
        holder.viewHolder.nameText.setText(userInfo.getUsername());
        if (bean != null && bean.size() > 0) {
            if (holder.approvalInfo.is_fix()) {
                holder.viewHolder.departText.setText("(" + bean.get(0).getDept_name() + " - \u56fa\u5b9a\u5ba1\u6279\u4eba)");
            } else {
                holder.viewHolder.departText.setText("(" + bean.get(0).getDept_name() + ")");
            }
        } else {
            if (holder.approvalInfo.is_fix()) {
                holder.viewHolder.departText.setText("(\u672a\u5206\u914d - \u56fa\u5b9a\u5ba1\u6279\u4eba)");
            } else {
                holder.viewHolder.departText.setText("(\u672a\u5206\u914d)");
            }
        }
    }

    @Override
    public void onError(String error) {
        // Errors are forwarded to DatabaseCallbackUtils.notifyError.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
