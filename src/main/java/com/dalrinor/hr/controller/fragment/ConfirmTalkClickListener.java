/*
 * Handles the confirm button of the process 1 dialog. It sends process code 2 with its message
 * through the fragment's changeCandidateProcess, then dismisses the dialog at once, before any
 * reply arrives.
 */
package com.dalrinor.hr.controller.fragment;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class ConfirmTalkClickListener implements OnBtnClickL {

    final CandidateOperationItemClickListener outer;
    final NormalDialog dialog;

    ConfirmTalkClickListener(CandidateOperationItemClickListener outer, NormalDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        outer.fragment.changeCandidateProcess(outer.candidate.getId(), 2,
                "候选人转到待沟通");
        dialog.dismiss();
    }
}
