/*
 * Click handler that starts a new photo capture on PunchActivity through takePhoto, whatever view
 * was clicked.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

class PunchRefreshClickListener implements View.OnClickListener {
    final PunchActivity activity;

    PunchRefreshClickListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
    }
}
