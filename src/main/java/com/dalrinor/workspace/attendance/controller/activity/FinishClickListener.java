/*
 * Click handler that closes the PunchActivity it was built with, whatever view was clicked.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PunchActivity activity;

    FinishClickListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
