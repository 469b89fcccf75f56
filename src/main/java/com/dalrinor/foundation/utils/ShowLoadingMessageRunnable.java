/*
 * Created by showLoadingMessageCancelable when it is called off the main thread. It captures the
 * arguments at construction, and runOnUiThread later runs it, so the repeated call passes the
 * main-thread check and builds the dialog.
 */
package com.dalrinor.foundation.utils;

import android.app.Activity;

/**
 * Replays showLoadingMessageCancelable on the UI thread for the given activity, message and
 * cancelable flag.
 */
class ShowLoadingMessageRunnable implements Runnable {

    final LoadingDialog loadingDialog;
    final Activity activity;
    final String message;
    final boolean cancelable;

    ShowLoadingMessageRunnable(LoadingDialog loadingDialog, Activity activity, String message, boolean cancelable) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        this.loadingDialog.showLoadingMessageCancelable(activity, message, cancelable);
    }

}
