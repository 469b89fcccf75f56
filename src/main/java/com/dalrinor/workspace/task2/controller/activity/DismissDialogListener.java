/*
 * Button listener that closes the flyco NormalDialog it was created with; it is built together
 * with the TaskTransferUserListener that owns that dialog.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class DismissDialogListener implements OnBtnClickL {

    final TaskTransferUserListener owner;

    final com.flyco.dialog.widget.NormalDialog dialog;

    DismissDialogListener(TaskTransferUserListener owner, com.flyco.dialog.widget.NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
