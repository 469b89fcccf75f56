/*
 * Button handler for a dialog that only needs closing: cancel and confirm both call dismissDialog
 * on the dialog it was given.
 */
package com.dalrinor.common.version.update;

import com.dalrinor.core.utils.dialog.UpGradeDialog;

class UpgradeDismissListener implements UpGradeDialog.OnClickUpGradeBtnListener {
    final UpdateManager manager;
    final UpGradeDialog dialog;

    UpgradeDismissListener(UpdateManager manager, UpGradeDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }


    @Override
    public void onCanceled() {
        dialog.dismissDialog();
    }

    @Override
    public void onConfirmed() {
        dialog.dismissDialog();
    }
}
