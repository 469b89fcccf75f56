/*
 * Dialog button handler that asks the system for the stored permissions through
 * ActivityCompat.requestPermissions with request code 200, then dismisses the dialog. The outcome
 * arrives in the activity's onRequestPermissionsResult with that same code.
 */
package com.dalrinor.foundation.controller.activity;

import android.support.v4.app.ActivityCompat;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class PermissionRequestClickListener implements OnBtnClickL{
    final BasicActivity activity;
    final String [] permissions;
    final NormalDialog dialog;

    PermissionRequestClickListener(BasicActivity activity,String[] permissions, NormalDialog dialog) {
        this.activity = activity;
        this.permissions = permissions;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        ActivityCompat.requestPermissions(activity, permissions, 200);
        dialog.dismiss();
    }
}
