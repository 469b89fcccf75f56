/*
 * Button handler for a flyco NormalDialog that only dismisses that dialog when clicked, with no
 * other effect on the owner listener or elsewhere.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class DialogDismissButtonListener implements OnBtnClickL {
    final ProjectTransferCheckedListener owner;
    final NormalDialog dialog;

    DialogDismissButtonListener(ProjectTransferCheckedListener owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
