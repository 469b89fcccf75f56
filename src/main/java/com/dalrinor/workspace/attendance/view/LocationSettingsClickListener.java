/*
 * Click handler attached to the phone-location row when device location is off; a tap opens the
 * system location source settings screen through the dialog's context.
 */
package com.dalrinor.workspace.attendance.view;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {

    final CheckStepRunnable checkStep;

    LocationSettingsClickListener(CheckStepRunnable checkStep) {
        this.checkStep = checkStep;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        checkStep.dialog.getContext().startActivity(intent);
    }

}
