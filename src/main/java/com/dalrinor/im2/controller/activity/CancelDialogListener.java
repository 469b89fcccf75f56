/*
 * Handles a confirmation dialog button: it closes the dialog, then finishes the activity reached
 * through the parent ReportRuleCallback's own parent.
 */
package com.dalrinor.im2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class CancelDialogListener implements OnBtnClickL {
    final ReportRuleCallback parent;
    final com.flyco.dialog.widget.NormalDialog confirmDialog;

    CancelDialogListener(ReportRuleCallback parent, com.flyco.dialog.widget.NormalDialog confirmDialog) {
        this.parent = parent;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        confirmDialog.dismiss();
        parent.parent.activity.finish();
    }
}
