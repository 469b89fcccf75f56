/*
 * Launches a prepared intent from the notify permission screen once a permission check returns
 * true. A false result launches nothing, and errors go to the shared database callback helper.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class NotifyPermissionStartListener implements DMListener<Boolean> {
    final NotifyPermissionActivity permissionActivity;
    final Intent launchIntent;

    NotifyPermissionStartListener(NotifyPermissionActivity activity, Intent intent) {
        permissionActivity = activity;
        launchIntent = intent;
    }

    @Override
    public void onFinish(Boolean finish) {
        if (finish) {
            // The caller builds the intent, so this listener serves any target screen.
            permissionActivity.startActivity(launchIntent);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
