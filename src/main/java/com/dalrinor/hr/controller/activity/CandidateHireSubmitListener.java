/*
 * Handles the submit of the hire checkbox dialog. It sets the candidate's status to code 5. When
 * the box was ticked, it also asks the server to invite the candidate to register.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.view.CheckBoxDialog;

class CandidateHireSubmitListener implements CheckBoxDialog.OnDialogSubmitListner {
    final CandidateDetailsActivity activity;

    CandidateHireSubmitListener(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(boolean invite) {
        activity.changeCandidateStatus(activity.candidate.getId(), 5, "候选人转到已入职");
        // The invite is requested after the status change call. Its outcome is shown as a toast by
        // InviteRegisterCallback.
        if (invite) {
            HRDataManager.getInstance().inviteCandidateRegister(activity.candidate.getId(), new InviteRegisterCallback(this));
        }
    }
}
