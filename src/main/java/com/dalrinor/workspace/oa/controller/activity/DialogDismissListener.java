/*
 * Answers "No" in the delete confirm dialog: it only closes the dialog, so no request is sent and
 * the detail screen stays open.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * 删除审批 - 对话框关闭监听
 */
class DialogDismissListener implements OnBtnClickL {
    final ApprovalOperationItemClickListener operationListener;
    final NormalDialog dialog;

    DialogDismissListener(ApprovalOperationItemClickListener operationListener, NormalDialog dialog) {
        this.operationListener = operationListener;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
