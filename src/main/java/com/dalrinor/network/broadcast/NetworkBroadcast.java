package com.dalrinor.network.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalrinor.network.monitor.NetworkStateManager;

/**
 * Passes connectivity changes and the screen turning on or off to NetworkStateManager.
 */
public class NetworkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkStateManager.getInstance().checkNetworkState();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            NetworkStateManager.getInstance().notifyScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            NetworkStateManager.getInstance().notifyScreenOff();
        }
    }
}
