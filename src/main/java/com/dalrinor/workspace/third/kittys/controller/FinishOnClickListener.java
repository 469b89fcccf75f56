/*
 * Closes the search list activity when the view it is attached to is clicked.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final KittySearchListActivity activity;

    //Constructor
    FinishOnClickListener(KittySearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
