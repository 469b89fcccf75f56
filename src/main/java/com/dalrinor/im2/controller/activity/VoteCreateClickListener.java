/*
 * Click handler that calls the vote creation screen's addItem on each tap.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class VoteCreateClickListener implements View.OnClickListener {
    final VoteCreateActivity activity;

    VoteCreateClickListener(VoteCreateActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onClick(View v) {
        this.activity.addItem();
    }
}
