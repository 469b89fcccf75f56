/*
 * Opens this app's system settings page when the failed app-permission row is tapped, using the
 * dialog reached through its CheckStepRunnable, whose context must be an Activity for the cast.
 */
package com.dalrinor.workspace.attendance.view;

import android.app.Activity;
import android.view.View;

import com.dalrinor.foundation.utils.ActivityUtils;

class AppPermissionClickListener implements View.OnClickListener {
    final CheckStepRunnable checkStep;

    AppPermissionClickListener(CheckStepRunnable checkStep) {
        this.checkStep = checkStep;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.openAppSettings((Activity) checkStep.dialog.context);
    }
}
