package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Closes the dialog and takes no other action for this button.
 */
class DialogDismissButtonListener implements OnBtnClickL {
    final ProjectTransferCheckedListener owner;
    final e dialog;

    DialogDismissButtonListener(ProjectTransferCheckedListener owner, e dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
