/*
 * Starts PhonyService on any broadcast delivered here, without checking the action, and skips the
 * start when the service already runs.
 */
package com.dalrinor.telephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrinor.telephone.service.PhonyService;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PhonyService.isRunning(context)) {
            PhonyService.start(context);
        }

    }
}
