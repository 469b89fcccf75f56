/*
 * Click handler that opens CandidateOfferEditActivity with the fragment's offer field, so editing
 * starts from whatever offer the detail fragment holds at click time.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import com.dalrinor.hr.controller.activity.CandidateOfferEditActivity;

class OpenOfferEditClickListener implements View.OnClickListener {

    final CandidateOfferDetailFragment fragment;

    OpenOfferEditClickListener(CandidateOfferDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //录用详情修改
        CandidateOfferEditActivity.start(fragment.getContext(), fragment.offer);
    }
}
