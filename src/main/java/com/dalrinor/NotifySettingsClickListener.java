/*
 * Click handler for the notification-check dialog: opens the system settings screen through the
 * activity, then dismisses the dialog.
 */
package com.dalrinor;

import android.content.Intent;
import android.view.View;

import com.dalrinor.core.utils.dialog.NotifyCheckDialog;

class NotifySettingsClickListener
        implements View.OnClickListener {
    final Main2Activity activity;

    final NotifyCheckDialog dialog;

    NotifySettingsClickListener(Main2Activity activity, NotifyCheckDialog notifyCheckDialog) {
        this.activity = activity;
        dialog = notifyCheckDialog;
    }

    @Override
    public void onClick(View view) {
        // This action string is the platform's Settings.ACTION_SETTINGS value.
        Intent intent = new Intent("android.settings.SETTINGS");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
