/*
 * Takes the reason entered in an EditTextDialog, sends an eliminate request for the candidate at
 * index, and removes that row from the list immediately, without waiting for the reply.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.hr.model.request.CandidateEliminateRequest;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

class EliminateCandidateSubmitListener implements EditTextDialog.OnDialogSubmitListner {

    final CandidateListFragment fragment;
    final int index;

    EliminateCandidateSubmitListener(CandidateListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onSubmit(String reason) {
        // The candidate id is read here, before remove shifts later rows down; swapping the two
        // steps would send the id of the next row.
        HRNotifyManager.getInstance().getDataManager().eliminateCandidate(
                new CandidateEliminateRequest(fragment.candidates.get(index).getId(), reason),
                new EliminateCandidateCallback(this));
        fragment.candidates.remove(index);
        fragment.adapter.notifyItemRemoved(index);
    }
}
