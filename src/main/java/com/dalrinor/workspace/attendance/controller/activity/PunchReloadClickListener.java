/*
 * Click handler that retakes the punch photo by calling PunchActivity's takePhoto, whatever view
 * fired the click.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

class PunchReloadClickListener implements View.OnClickListener {
    final PunchActivity activity;

    PunchReloadClickListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
    }
}
