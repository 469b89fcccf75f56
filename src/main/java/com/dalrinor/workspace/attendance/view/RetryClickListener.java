/*
 * Restarts the location check from the first step by zeroing the dialog's step and resetting its
 * rows, which posts a new check chain.
 */
package com.dalrinor.workspace.attendance.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final GPSCheckDialog dialog;

    RetryClickListener(GPSCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.step = 0;
        dialog.resetCheckState();
    }
}
