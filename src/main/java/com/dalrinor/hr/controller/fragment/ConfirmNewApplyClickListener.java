/*
 * Handles the confirm button of the process 0 dialog. It asks the fragment to change the
 * candidate's process with code 1 and a message string, then dismisses the dialog without waiting
 * for the request.
 */
package com.dalrinor.hr.controller.fragment;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class ConfirmNewApplyClickListener implements OnBtnClickL {

    final CandidateOperationItemClickListener outer;
    final NormalDialog dialog;

    ConfirmNewApplyClickListener(CandidateOperationItemClickListener outer, NormalDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        outer.fragment.changeCandidateProcess(outer.candidate.getId(), 1,
                "候选人转新申请");
        dialog.dismiss();
    }
}
