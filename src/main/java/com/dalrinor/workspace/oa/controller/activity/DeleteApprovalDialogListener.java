/*
 * Answers "Yes" in the delete confirm dialog: it closes the dialog and sends a delete request for
 * the activity's childId, and DeleteApprovalHttpCallback handles the reply.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

/**
 * 删除审批 - 对话框监听器
 */
class DeleteApprovalDialogListener implements OnBtnClickL {
    final ApprovalOperationItemClickListener operationListener;
    final NormalDialog dialog;

    DeleteApprovalDialogListener(ApprovalOperationItemClickListener operationListener, NormalDialog dialog) {
        this.operationListener = operationListener;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Dismissed before the request, so the dialog is gone whether the request later succeeds
        // or fails.
        dialog.dismiss();
        ApprovalDataManager.getInstance().deleteApproval(operationListener.activity.childId, new DeleteApprovalHttpCallback(this));
    }
}
