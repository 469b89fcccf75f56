/*
 * Click handler that closes the search list screen by calling finish on the activity passed to its
 * constructor.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

class FinishClickListener implements View.OnClickListener {


    final KittySearchListActivity activity;

    FinishClickListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
