/*
 * Submit handler for the CheckBoxDialog raised for process 4.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.view.CheckBoxDialog;

/**
 * 入职状态的回调
 */
class InviteRegisterSubmitListener implements CheckBoxDialog.OnDialogSubmitListner {

    final CandidateOperationItemClickListener outer;

    InviteRegisterSubmitListener(CandidateOperationItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSubmit(boolean check) {
        // The process change with code 5 is sent whether or not the box is checked. The invite is
        // a separate request made only when check is true, and the two requests are not ordered.
        outer.fragment.changeCandidateProcess(outer.candidate.getId(), 5,
                "候选人转到已入职");
        if (check) {
            //邀请候选人注册
            HRDataManager dataManager = HRDataManager.getInstance();
            dataManager.inviteCandidateRegister(outer.candidate.getId(), new InviteCandidateCallback(this));
        }
    }
}
