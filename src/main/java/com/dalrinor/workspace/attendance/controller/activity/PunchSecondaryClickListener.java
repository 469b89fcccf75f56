/*
 * Click handler that submits the punch by calling PunchActivity's submitPunch, with no checks of
 * its own.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

class PunchSecondaryClickListener implements View.OnClickListener {
    final PunchActivity activity;

    PunchSecondaryClickListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPunch();
    }
}
