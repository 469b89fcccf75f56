/*
 * Reacts to a pick in the candidate process status list. The chosen row's id is mapped to a
 * process status, and each of the four handled statuses starts its own path: a confirm dialog, a
 * status-change screen, a position lookup, or the entry dialog.
 */
package com.dalrinor.hr.controller.activity;

import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.utils.HRDataHandler;
import com.dalrinor.utils.CommonUtils;

class CandidateStatusSelectListener implements CRMListDialog.DialogOnItemCLickListener {
    final CandidateDetailsActivity activity;

    CandidateStatusSelectListener(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes activity.dialogModels, so it must match the order of the rows shown in
        // the list dialog. A status that no case matches only closes the list dialog.
        switch (HRDataHandler.ProcessStatus.getValueOfCode(activity.dialogModels.get(position).id)) {
            case ProcessStay:
                final NormalDialog dialog = CommonUtils.showMessageDialog(activity, "确认转到待沟通？");
                dialog.contentGravity(Gravity.CENTER);
                dialog.btnText(new String[]{"取消", "确定"});
                // Buttons map by index to the listeners. The first only dismisses; the second
                // dismisses and changes the status.
                dialog.setOnBtnClickL(new OnBtnClickL[]{new CandidateDialogCancelListener(this, dialog), new CandidateInterviewConfirmListener(this, dialog)});
                break;
            case ProcessInterview:
                ProcessStatusChangeActivity.startForCandidate(activity, activity.candidate.getId(), ProcessStatusChangeActivity.Type.INTERVIEW);
                break;
            case ProcessEmploy:
                // The candidate's position is fetched first so that EmployPositionListener can
                // pass its department id to the employ screen.
                HRDataManager.getInstance().getPositionById(activity.candidate.getPosition_id(), new EmployPositionListener(this));
                break;
            case ProcessEntry:
                activity.showTurnToEntryDialog();
                break;
        }
        // Runs after every branch, including those that opened another dialog or screen.
        activity.processDialog.dismiss();
    }
}
