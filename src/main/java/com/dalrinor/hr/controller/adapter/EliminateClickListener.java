/*
 * Opens ProcessStatusChangeActivity in ELIMINATE mode for the bound candidate when clicked, using
 * the owning delegate's context to start it.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.controller.activity.ProcessStatusChangeActivity;
import com.dalrinor.hr.model.bean.CandidateResponse;

class EliminateClickListener implements View.OnClickListener {
    final CandidateSwipeDelegate owner;
    /**
     * Row data captured at bind time; only its id is read on click.
     */
    final CandidateResponse.ListBean bean;

    EliminateClickListener(CandidateSwipeDelegate owner, CandidateResponse.ListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ProcessStatusChangeActivity.startForCandidate(owner.context, bean.getId(), ProcessStatusChangeActivity.Type.ELIMINATE);
    }
}
