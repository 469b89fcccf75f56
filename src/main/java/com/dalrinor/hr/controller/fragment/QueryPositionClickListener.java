/*
 * Click handler that looks up the position with the fragment's positionId. When the asynchronous
 * lookup returns, OpenOfferAddListener opens the offer add screen.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import com.dalrinor.hr.model.HRDataManager;

class QueryPositionClickListener implements View.OnClickListener {

    final CandidateOfferDetailFragment fragment;

    QueryPositionClickListener(CandidateOfferDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HRDataManager.getInstance().getPositionById(fragment.positionId, new OpenOfferAddListener(this));
    }
}
