/*
 * Handles a pick from CandidateListActivity's add-candidate option dialog. It works out the status
 * the new candidate starts in from the activity's current sort index. It then opens either the
 * plain add screen or the resume list with that status, and closes the dialog.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.hr.utils.HRDataHandler;

class CandidateListItemClickListener implements CRMListDialog.DialogOnItemCLickListener {
    final CandidateListActivity activity;

    CandidateListItemClickListener(CandidateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        // The status is the one after the current sort index, wrapping from 5 back to 1: index 2
        // gives 3, and index 5 gives 1.
        int nextStatus = activity.selectedSortIndex == 5 ? 1 : activity.selectedSortIndex + 1;
        // The tapped row's id is mapped to an option. An option other than the two cases below
        // opens no screen.
        HRDataHandler.CandidateListOption opt = HRDataHandler.CandidateListOption.getValueOfCode(activity.dialogItems.get(i).id);
        switch (opt) {
            case AddNormal:
                CandidateAddActivity.start(activity, nextStatus);
                break;
            case AddFromResume:
                Intent i2 = new Intent(activity, ResumeListActivity.class);
                i2.putExtra("state", 1);
                i2.putExtra("process_status", nextStatus);
                activity.startActivity(i2);
                break;
        }

        // This sits after the switch so the dialog closes whichever branch ran.
        activity.dialog.dismiss();
    }

}
