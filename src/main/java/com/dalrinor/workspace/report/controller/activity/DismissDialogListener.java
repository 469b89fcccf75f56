/*
 * Listener for a button on a NormalDialog that only closes that dialog when pressed.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class DismissDialogListener implements OnBtnClickL {
    final WorkReportAllTypeAcitivity activity;

    final com.flyco.dialog.widget.NormalDialog dialog;

    DismissDialogListener(WorkReportAllTypeAcitivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The activity reference is kept but not used here.
        dialog.dismiss();
    }
}
