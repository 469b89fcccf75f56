/*
 * Confirm button for the dialog built by CandidateStatusSelectListener. It closes the dialog, then
 * changes the candidate's status to code 2 through the owning activity.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class CandidateInterviewConfirmListener implements OnBtnClickL {
    final NormalDialog dialog;
    final CandidateStatusSelectListener owner;

    CandidateInterviewConfirmListener(CandidateStatusSelectListener owner, NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();

        // The activity is reached through the owner listener, which holds it.
        CandidateDetailsActivity activity2 = owner.activity;
        activity2.changeCandidateStatus(activity2.candidate.getId(), 2, "候选人转到待沟通");
    }
}
