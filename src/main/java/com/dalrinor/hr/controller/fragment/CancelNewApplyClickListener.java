package com.dalrinor.hr.controller.fragment;

import com.flyco.dialog.d.e;
import com.flyco.dialog.listener.OnBtnClickL;

class CancelNewApplyClickListener implements OnBtnClickL {

    final CandidateOperationItemClickListener outer;
    final e dialog;

    CancelNewApplyClickListener(CandidateOperationItemClickListener outer, e dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    /**
     * Cancel button: only closes the dialog. The candidate's process is left unchanged.
     */
    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
