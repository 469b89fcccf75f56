/*
 * Cancel button for the candidate status confirmation dialog. It only closes the dialog, so the
 * candidate's status stays as it was.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class CandidateDialogCancelListener implements OnBtnClickL {
    final NormalDialog dialog;
    final CandidateStatusSelectListener owner;

    CandidateDialogCancelListener(CandidateStatusSelectListener owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
