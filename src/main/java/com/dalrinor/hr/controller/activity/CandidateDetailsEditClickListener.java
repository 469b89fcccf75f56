/*
 * Click handler that opens the candidate edit screen for the candidate id currently held by its
 * details activity.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

class CandidateDetailsEditClickListener implements View.OnClickListener {
    final CandidateDetailsActivity activity;
    CandidateDetailsEditClickListener(CandidateDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CandidateEditActivity.start(activity, activity.candidateId);
    }
}
