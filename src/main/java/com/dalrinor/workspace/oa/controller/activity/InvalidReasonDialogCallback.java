/*
 * Receives the void reason typed into the text dialog and sends the void request for the
 * activity's childId with that reason; cancelling the dialog does nothing.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;

/**
 * 无效审批 - 输入原因对话框回调
 */
class InvalidReasonDialogCallback implements TextAlterDialog.onDialogCallBack {
    final ApprovalOperationItemClickListener operationListener;

    InvalidReasonDialogCallback(ApprovalOperationItemClickListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void onCallBack(String text) {
        // The entered text is passed unchanged, so an empty reason is sent as it is.
        ApprovalDataManager.getInstance().deleteApproveInvalid(String.valueOf(operationListener.activity.childId), text, new InvalidApprovalHttpCallback(this));
    }

    @Override
    public void onCancelBack(String text) {

    }
}
