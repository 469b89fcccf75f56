/*
 * Broadcast entry point that starts an update from an intent: it reads the apkUrl and
 * isForceUpdate extras and hands them to the UpdateManager singleton.
 */
package com.dalrinor.common.version.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.version.update.UpdateManager;

public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String apkUrl = intent.getStringExtra("apkUrl");
        // A missing extra means a non-forced update.
        boolean isForceUpdate = intent.getBooleanExtra("isForceUpdate", false);
        UpdateManager.getInstance().startUpdate(apkUrl, isForceUpdate);
    }
}
