/*
 * Handles the cancel button of the process 1 confirmation dialog built by
 * CandidateOperationItemClickListener. Dismissing the dialog is its only effect, so the
 * candidate's process stays unchanged.
 */
package com.dalrinor.hr.controller.fragment;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class CancelTalkClickListener implements OnBtnClickL {

    final CandidateOperationItemClickListener outer;
    final NormalDialog dialog;

    CancelTalkClickListener(CandidateOperationItemClickListener outer, NormalDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
