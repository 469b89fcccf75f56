/*
 * Forwards a click on a candidate row to the owning delegate's itemTouchListener as onItemClick,
 * passing the row position fixed when the listener was built.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

class CandidateItemClickListener implements View.OnClickListener {
    final CandidateSwipeDelegate owner;
    final int position;

    CandidateItemClickListener(CandidateSwipeDelegate owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.itemTouchListener.onItemClick(position);
    }
}
