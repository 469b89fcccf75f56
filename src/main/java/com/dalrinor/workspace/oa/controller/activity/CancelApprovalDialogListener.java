/*
 * Answers "Yes" in the withdraw confirm dialog: it closes the dialog and asks ApprovalDataManager
 * to withdraw the approval with the activity's childId, and CancelApprovalHttpCallback handles the
 * reply.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

/**
 * 撤回审批 - 对话框监听器
 */
class CancelApprovalDialogListener implements OnBtnClickL {
    final ApprovalOperationItemClickListener operationListener;
    final NormalDialog dialog;

    CancelApprovalDialogListener(ApprovalOperationItemClickListener operationListener, NormalDialog dialog) {
        this.operationListener = operationListener;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        // childId is converted to a String for this request, while the delete request passes it
        // unconverted.
        ApprovalDataManager.getInstance().cancelApproval(String.valueOf(operationListener.activity.childId), new CancelApprovalHttpCallback(this));
    }
}
