package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

/**
 * Cancel button of the status change confirmation; the status is left unchanged.
 */
class CandidateDialogCancelListener implements a_2 {
    final e dialog;
    final CandidateStatusSelectListener owner;

    CandidateDialogCancelListener(CandidateStatusSelectListener owner, e dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
