/*
 * Click handler that opens the candidate edit screen for the candidate id currently held by its
 * detail activity.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

class CandidateDetailEditClickListener implements View.OnClickListener {
    final CandidateDetailActivity activity;
    CandidateDetailEditClickListener(CandidateDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CandidateEditActivity.start(activity, activity.candidateId);
    }
}
